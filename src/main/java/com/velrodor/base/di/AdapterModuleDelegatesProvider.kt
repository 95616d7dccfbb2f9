/*
 * Builds the paged list adapter by pulling each of its row delegates out of a Kodein container.
 * The single object acts as a function from DirectDI to DelegatesPagedAdapter, so it can be passed
 * wherever such a factory is expected. Each call to invoke repeats every lookup. Each delegate is
 * resolved by its type token with no tag and held in a local, and the fifty-five locals then go
 * into one constructor call. Nothing is kept between calls, so whether a delegate is shared or
 * freshly made depends on how its type is bound in the container.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.chooserecipebuttons.ChooseRecipeButtonsDelegate
import com.velrodor.base.ui.delegates.addbutton.AddButtonDelegate
import com.velrodor.base.ui.delegates.addedstep.AddedStepDelegate
import com.velrodor.base.ui.delegates.baserecipedata.BaseRecipeDataDelegate
import com.velrodor.base.ui.delegates.button.ButtonDelegate
import com.velrodor.base.ui.delegates.calculatemymacros.activitylevel.ActivityLevelDelegate
import com.velrodor.base.ui.delegates.calculatemymacros.goal.GoalDelegate
import com.velrodor.base.ui.delegates.categorybyheadings.CategoryHeadingDelegate
import com.velrodor.base.ui.delegates.charts.line_chart.LineChartDelegate
import com.velrodor.base.ui.delegates.charts.piechart.PieChartDelegate
import com.velrodor.base.ui.delegates.compareplans.ComparePlansDelegate
import com.velrodor.base.ui.delegates.entry.EntryDelegate
import com.velrodor.base.ui.delegates.entry.GridEntryDelegate
import com.velrodor.base.ui.delegates.faq.FaqDelegate
import com.velrodor.base.ui.delegates.group.MealGroupDelegate
import com.velrodor.base.ui.delegates.ingredient.IngredientDelegate
import com.velrodor.base.ui.delegates.ingredient.SimpleIngredientDelegate
import com.velrodor.base.ui.delegates.ingredientinput.IngredientInputDelegate
import com.velrodor.base.ui.delegates.ingredients.IngredientEntryDelegate
import com.velrodor.base.ui.delegates.ingredients.InternalSectionHeaderDelegate
import com.velrodor.base.ui.delegates.instructions.InstructionsDelegate
import com.velrodor.base.ui.delegates.macrotracker.empty_water.EmptyWaterDelegate
import com.velrodor.base.ui.delegates.macrotracker.emptymeal.EmptyMealDelegate
import com.velrodor.base.ui.delegates.macrotracker.meal.MacroTrackerMealDelegate
import com.velrodor.base.ui.delegates.macrotracker.mealheader.MacroTrackerMealHeaderDelegate
import com.velrodor.base.ui.delegates.macrotracker.water.MacroTrackerWaterDelegate
import com.velrodor.base.ui.delegates.macrotracker.water_header.MacroTrackerWaterHeaderDelegate
import com.velrodor.base.ui.delegates.mactotrackernutrition.MacroTrackerNutritionDelegate
import com.velrodor.base.ui.delegates.meal.MealDelegate
import com.velrodor.base.ui.delegates.meal_prep_section.MealPrepSectionDelegate
import com.velrodor.base.ui.delegates.mealdetailsnutrition.MealDetailsNutritionDelegate
import com.velrodor.base.ui.delegates.mealoptions.MealOptionsDelegate
import com.velrodor.base.ui.delegates.mealprep.MealPrepDelegate
import com.velrodor.base.ui.delegates.mealweek.MealWeekDelegate
import com.velrodor.base.ui.delegates.mymacros.buttons.MyMacrosButtonsDelegate
import com.velrodor.base.ui.delegates.mymacros.description.MyMacrosDescriptionDelegate
import com.velrodor.base.ui.delegates.mymacros.infocard.InfoCardDelegate
import com.velrodor.base.ui.delegates.notifications_inbox.notification.NotificationDelegate
import com.velrodor.base.ui.delegates.notifications_inbox.open_notification.OpenedNotificationDelegate
import com.velrodor.base.ui.delegates.product.ProductDelegate
import com.velrodor.base.ui.delegates.product.ProductEditModeDelegate
import com.velrodor.base.ui.delegates.productcategory.ProductCategoryDelegate
import com.velrodor.base.ui.delegates.productheader.ProductHeaderDelegate
import com.velrodor.base.ui.delegates.profile.ProfileDelegate
import com.velrodor.base.ui.delegates.recipe_info.RecipeInfoDelegate
import com.velrodor.base.ui.delegates.recipe_ratings.RecipeRatingsDelegate
import com.velrodor.base.ui.delegates.recipe_reviews.RecipeReviewDelegate
import com.velrodor.base.ui.delegates.recipe_reviews.RecipeReviewsDelegate
import com.velrodor.base.ui.delegates.recipes.ShortRecipeDelegate
import com.velrodor.base.ui.delegates.recipesummary.RecipeSummaryDelegate
import com.velrodor.base.ui.delegates.screenshot.ScreenshotDelegate
import com.velrodor.base.ui.delegates.sectionheader.SectionHeaderDelegate
import com.velrodor.base.ui.delegates.subscription.SubscriptionDelegate
import com.velrodor.base.ui.delegates.totaltime.TotalTimeDelegate
import com.velrodor.base.ui.delegates.yoursubscriptionbanner.YourSubscriptionDelegate
import com.velrodor.base.ui.list.adapter.DelegatesPagedAdapter

import org.kodein.di.DirectDI
import org.kodein.di.DirectDIAware
import org.kodein.type.generic

/**
 * Implementing Function1 means the object can be called directly, as
 * AdapterModuleDelegatesProvider(di), and can also be passed as a value of type (DirectDI) ->
 * DelegatesPagedAdapter.
 */
internal object AdapterModuleDelegatesProvider : Function1<DirectDI, DelegatesPagedAdapter> {
  /**
   * The result comes from two phases: a fixed sequence of container lookups, then a single
   * constructor call. If any type has no matching binding, Kodein throws at that lookup, no
   * adapter is returned, and the instances already resolved are simply dropped.
   */
  override fun invoke(bindProvider: DirectDI): DelegatesPagedAdapter {
    // A DirectDI is itself DirectDIAware, so this assignment needs no conversion. All the lookups
    // below go through its directDI property.
    val tupleDI: DirectDIAware = bindProvider
    // The null second argument is the tag, so only the untagged binding for each type can satisfy
    // the lookup. A binding registered solely under a tag would not be found here.
    val tupleDelegate: CategoryHeadingDelegate =
        tupleDI.directDI.Instance(generic<CategoryHeadingDelegate>(), null)
    // generic<T>() captures the full static type through a reified parameter, so the lookup key is
    // exactly ShortRecipeDelegate and not a supertype of it.
    val tupleDelegate1: ShortRecipeDelegate =
        tupleDI.directDI.Instance(generic<ShortRecipeDelegate>(), null)
    val tupleDelegate2: BaseRecipeDataDelegate =
        tupleDI.directDI.Instance(generic<BaseRecipeDataDelegate>(), null)
    val tupleDelegate3: MealOptionsDelegate =
        tupleDI.directDI.Instance(generic<MealOptionsDelegate>(), null)
    val tupleDelegate4: RecipeSummaryDelegate =
        tupleDI.directDI.Instance(generic<RecipeSummaryDelegate>(), null)
    val tupleDelegate5: InstructionsDelegate =
        tupleDI.directDI.Instance(generic<InstructionsDelegate>(), null)
    val tupleDelegate6: MealDetailsNutritionDelegate =
        tupleDI.directDI.Instance(generic<MealDetailsNutritionDelegate>(), null)
    // ButtonDelegate here and AddButtonDelegate further down are distinct types, so each needs its
    // own binding in the container.
    val tupleDelegate7: ButtonDelegate =
        tupleDI.directDI.Instance(generic<ButtonDelegate>(), null)
    val tupleDelegate8: MealWeekDelegate =
        tupleDI.directDI.Instance(generic<MealWeekDelegate>(), null)
    val tupleDelegate9: ChooseRecipeButtonsDelegate =
        tupleDI.directDI.Instance(generic<ChooseRecipeButtonsDelegate>(), null)
    val tupleDelegate10: ProductHeaderDelegate =
        tupleDI.directDI.Instance(generic<ProductHeaderDelegate>(), null)
    val tupleDelegate11: ProductDelegate =
        tupleDI.directDI.Instance(generic<ProductDelegate>(), null)
    val tupleDelegate12: AddButtonDelegate =
        tupleDI.directDI.Instance(generic<AddButtonDelegate>(), null)
    // IngredientDelegate and SimpleIngredientDelegate come from the same package but are looked up
    // separately, so a binding for one does not satisfy the other.
    val tupleDelegate13: IngredientDelegate =
        tupleDI.directDI.Instance(generic<IngredientDelegate>(), null)
    val tupleDelegate14: AddedStepDelegate =
        tupleDI.directDI.Instance(generic<AddedStepDelegate>(), null)
    val tupleDelegate15: IngredientInputDelegate =
        tupleDI.directDI.Instance(generic<IngredientInputDelegate>(), null)
    // ProductEditModeDelegate is resolved independently of ProductDelegate above. Both are handed
    // to the adapter even though they share a package.
    val tupleDelegate16: ProductEditModeDelegate =
        tupleDI.directDI.Instance(generic<ProductEditModeDelegate>(), null)
    val tupleDelegate17: ProductCategoryDelegate =
        tupleDI.directDI.Instance(generic<ProductCategoryDelegate>(), null)
    val tupleDelegate18: SimpleIngredientDelegate =
        tupleDI.directDI.Instance(generic<SimpleIngredientDelegate>(), null)
    val tupleDelegate19: MealPrepDelegate =
        tupleDI.directDI.Instance(generic<MealPrepDelegate>(), null)
    val tupleDelegate20: SectionHeaderDelegate =
        tupleDI.directDI.Instance(generic<SectionHeaderDelegate>(), null)
    // EntryDelegate and GridEntryDelegate, resolved later, are separate keys from one package, so
    // removing either binding breaks this factory.
    val tupleDelegate21: EntryDelegate =
        tupleDI.directDI.Instance(generic<EntryDelegate>(), null)
    val tupleDelegate22: ProfileDelegate =
        tupleDI.directDI.Instance(generic<ProfileDelegate>(), null)
    val tupleDelegate23: ActivityLevelDelegate =
        tupleDI.directDI.Instance(generic<ActivityLevelDelegate>(), null)
    val tupleDelegate24: GoalDelegate =
        tupleDI.directDI.Instance(generic<GoalDelegate>(), null)
    val tupleDelegate25: MyMacrosDescriptionDelegate =
        tupleDI.directDI.Instance(generic<MyMacrosDescriptionDelegate>(), null)
    val tupleDelegate26: MyMacrosButtonsDelegate =
        tupleDI.directDI.Instance(generic<MyMacrosButtonsDelegate>(), null)
    // Lookups run strictly in the order written. Any creation work a binding does at resolution
    // time therefore happens in this sequence.
    val tupleDelegate27: InfoCardDelegate =
        tupleDI.directDI.Instance(generic<InfoCardDelegate>(), null)
    val tupleDelegate28: FaqDelegate =
        tupleDI.directDI.Instance(generic<FaqDelegate>(), null)
    val tupleDelegate29: YourSubscriptionDelegate =
        tupleDI.directDI.Instance(generic<YourSubscriptionDelegate>(), null)
    val tupleDelegate30: SubscriptionDelegate =
        tupleDI.directDI.Instance(generic<SubscriptionDelegate>(), null)
    val tupleDelegate31: ComparePlansDelegate =
        tupleDI.directDI.Instance(generic<ComparePlansDelegate>(), null)
    val tupleDelegate32: ScreenshotDelegate =
        tupleDI.directDI.Instance(generic<ScreenshotDelegate>(), null)
    val tupleDelegate33: TotalTimeDelegate =
        tupleDI.directDI.Instance(generic<TotalTimeDelegate>(), null)
    // IngredientEntryDelegate belongs to a different package from IngredientDelegate and
    // IngredientInputDelegate, so all three ingredient-related types need their own bindings.
    val tupleDelegate34: IngredientEntryDelegate =
        tupleDI.directDI.Instance(generic<IngredientEntryDelegate>(), null)
    val tupleDelegate35: InternalSectionHeaderDelegate =
        tupleDI.directDI.Instance(generic<InternalSectionHeaderDelegate>(), null)
    // The import path for this type spells its package as mactotrackernutrition. It must stay that
    // way to match where the class lives, unlike the macrotracker package used by the delegates
    // that follow.
    val tupleDelegate36: MacroTrackerNutritionDelegate =
        tupleDI.directDI.Instance(generic<MacroTrackerNutritionDelegate>(), null)
    val tupleDelegate37: MacroTrackerMealHeaderDelegate =
        tupleDI.directDI.Instance(generic<MacroTrackerMealHeaderDelegate>(), null)
    val tupleDelegate38: MacroTrackerMealDelegate =
        tupleDI.directDI.Instance(generic<MacroTrackerMealDelegate>(), null)
    val tupleDelegate39: EmptyMealDelegate =
        tupleDI.directDI.Instance(generic<EmptyMealDelegate>(), null)
    // The numeric suffixes follow lookup order, not the import list. For example, PieChartDelegate
    // is number 40 while LineChartDelegate is number 52.
    val tupleDelegate40: PieChartDelegate =
        tupleDI.directDI.Instance(generic<PieChartDelegate>(), null)
    val tupleDelegate41: GridEntryDelegate =
        tupleDI.directDI.Instance(generic<GridEntryDelegate>(), null)
    val tupleDelegate42: MealPrepSectionDelegate =
        tupleDI.directDI.Instance(generic<MealPrepSectionDelegate>(), null)
    val tupleDelegate43: MealDelegate =
        tupleDI.directDI.Instance(generic<MealDelegate>(), null)
    val tupleDelegate44: MacroTrackerWaterHeaderDelegate =
        tupleDI.directDI.Instance(generic<MacroTrackerWaterHeaderDelegate>(), null)
    // MacroTrackerWaterHeaderDelegate, MacroTrackerWaterDelegate and EmptyWaterDelegate are three
    // separate lookups. Each must have its own untagged binding.
    val tupleDelegate45: MacroTrackerWaterDelegate =
        tupleDI.directDI.Instance(generic<MacroTrackerWaterDelegate>(), null)
    val tupleDelegate46: EmptyWaterDelegate =
        tupleDI.directDI.Instance(generic<EmptyWaterDelegate>(), null)
    val tupleDelegate47: RecipeRatingsDelegate =
        tupleDI.directDI.Instance(generic<RecipeRatingsDelegate>(), null)
    // RecipeReviewsDelegate here and RecipeReviewDelegate below differ by a single letter but are
    // distinct keys. Swapping them in a binding or an argument position is easy to miss.
    val tupleDelegate48: RecipeReviewsDelegate =
        tupleDI.directDI.Instance(generic<RecipeReviewsDelegate>(), null)
    val tupleDelegate49: RecipeInfoDelegate =
        tupleDI.directDI.Instance(generic<RecipeInfoDelegate>(), null)
    val tupleDelegate50: RecipeReviewDelegate =
        tupleDI.directDI.Instance(generic<RecipeReviewDelegate>(), null)
    // MealGroupDelegate is looked up apart from MealDelegate and MealPrepDelegate, so a change to
    // one binding does not touch the others.
    val tupleDelegate51: MealGroupDelegate =
        tupleDI.directDI.Instance(generic<MealGroupDelegate>(), null)
    val tupleDelegate52: LineChartDelegate =
        tupleDI.directDI.Instance(generic<LineChartDelegate>(), null)
    val tupleDelegate53: NotificationDelegate =
        tupleDI.directDI.Instance(generic<NotificationDelegate>(), null)
    // This is the last lookup, number 54, which brings the total to fifty-five delegates including
    // the unsuffixed first one.
    val tupleDelegate54: OpenedNotificationDelegate =
        tupleDI.directDI.Instance(generic<OpenedNotificationDelegate>(), null)
    // Arguments are positional, so their order must follow the constructor's parameter list
    // exactly. To add a delegate, add its import, a lookup with the next suffix, and an argument
    // in the matching constructor position. If that list grows, these three changes have to stay
    // in step.
    return DelegatesPagedAdapter(tupleDelegate, tupleDelegate1, tupleDelegate2,
        tupleDelegate3, tupleDelegate4, tupleDelegate5, tupleDelegate6,
        tupleDelegate7, tupleDelegate8, tupleDelegate9, tupleDelegate10,
        tupleDelegate11, tupleDelegate12, tupleDelegate13, tupleDelegate14,
        tupleDelegate15, tupleDelegate16, tupleDelegate17, tupleDelegate18,
        tupleDelegate19, tupleDelegate20, tupleDelegate21, tupleDelegate22,
        tupleDelegate23, tupleDelegate24, tupleDelegate25, tupleDelegate26,
        tupleDelegate27, tupleDelegate28, tupleDelegate29, tupleDelegate30,
        tupleDelegate31, tupleDelegate32, tupleDelegate33, tupleDelegate34,
        tupleDelegate35, tupleDelegate36, tupleDelegate37, tupleDelegate38,
        tupleDelegate39, tupleDelegate40, tupleDelegate41, tupleDelegate42,
        tupleDelegate43, tupleDelegate44, tupleDelegate45, tupleDelegate46,
        tupleDelegate47, tupleDelegate48, tupleDelegate49, tupleDelegate50,
        tupleDelegate51, tupleDelegate52, tupleDelegate53, tupleDelegate54)
  }
}
