/*
 * Builds a paged list adapter by taking 55 delegate objects and handing every one of them to the
 * BasePagedListAdapter constructor. The class declares no members of its own, so any behaviour
 * comes from the base class and from the delegates passed in. Data flows only one way here: the
 * caller supplies the delegates, and this class forwards them unchanged in a single super call. A
 * new delegate kind therefore has to be added in three places: this parameter list, the forwarding
 * list below, and the base constructor's parameters, in matching positions.
 */
package com.velrodor.base.ui.list.adapter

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
import com.velrodor.base.ui.list.base.BasePagedListAdapter

/**
 * The constructor parameters carry no val or var, so they are never stored as properties of this
 * class; they exist only long enough to be passed to the base constructor. The arguments to
 * BasePagedListAdapter are positional, so their order must follow the base constructor's parameter
 * order, not the order declared here. The two lists do differ. Here macroTrackerMealDelegate and
 * emptyMealDelegate come before pieChartDelegate and gridEntryDelegate. In the forwarding call,
 * pieChartDelegate and gridEntryDelegate come first. When reordering or inserting a delegate,
 * check the base signature and not this list.
 */
class DelegatesPagedAdapter(
    categoryHeadingDelegate: CategoryHeadingDelegate,
    shortRecipeDelegate: ShortRecipeDelegate,
    baseRecipeDataDelegate: BaseRecipeDataDelegate,
    mealOptionsDelegate: MealOptionsDelegate,
    recipeSummaryDelegate: RecipeSummaryDelegate,
    instructionsDelegate: InstructionsDelegate,
    mealDetailsNutritionDelegate: MealDetailsNutritionDelegate,
    buttonDelegate: ButtonDelegate,
    mealWeekDelegate: MealWeekDelegate,
    chooseRecipeButtonsDelegate: ChooseRecipeButtonsDelegate,
    productHeaderDelegate: ProductHeaderDelegate,
    productDelegate: ProductDelegate,
    addButtonDelegate: AddButtonDelegate,
    ingredientDelegate: IngredientDelegate,
    addedStepDelegate: AddedStepDelegate,
    ingredientInputDelegate: IngredientInputDelegate,
    productEditModeDelegate: ProductEditModeDelegate,
    productCategoryDelegate: ProductCategoryDelegate,
    simpleIngredientDelegate: SimpleIngredientDelegate,
    mealPrepDelegate: MealPrepDelegate,
    sectionHeaderDelegate: SectionHeaderDelegate,
    entryDelegate: EntryDelegate,
    profileDelegate: ProfileDelegate,
    activityLevelDelegate: ActivityLevelDelegate,
    goalDelegate: GoalDelegate,
    myMacrosDescriptionDelegate: MyMacrosDescriptionDelegate,
    myMacrosButtonsDelegate: MyMacrosButtonsDelegate,
    infoCardDelegate: InfoCardDelegate,
    faqDelegate: FaqDelegate,
    yourSubscriptionDelegate: YourSubscriptionDelegate,
    subscriptionDelegate: SubscriptionDelegate,
    comparePlansDelegate: ComparePlansDelegate,
    screenshotDelegate: ScreenshotDelegate,
    totalTimeDelegate: TotalTimeDelegate,
    ingredientEntryDelegate: IngredientEntryDelegate,
    internalSectionHeaderDelegate: InternalSectionHeaderDelegate,
    macroTrackerNutritionDelegate: MacroTrackerNutritionDelegate,
    macroTrackerMealHeaderDelegate: MacroTrackerMealHeaderDelegate,
    macroTrackerMealDelegate: MacroTrackerMealDelegate,
    emptyMealDelegate: EmptyMealDelegate,
    pieChartDelegate: PieChartDelegate,
    gridEntryDelegate: GridEntryDelegate,
    mealPrepSectionDelegate: MealPrepSectionDelegate,
    mealDelegate: MealDelegate,
    macroTrackerWaterHeaderDelegate: MacroTrackerWaterHeaderDelegate,
    macroTrackerWaterDelegate: MacroTrackerWaterDelegate,
    emptyWaterDelegate: EmptyWaterDelegate,
    recipeRatingsDelegate: RecipeRatingsDelegate,
    recipeReviewsDelegate: RecipeReviewsDelegate,
    recipeInfoDelegate: RecipeInfoDelegate,
    recipeReviewDelegate: RecipeReviewDelegate,
    mealGroupDelegate: MealGroupDelegate,
    lineChartDelegate: LineChartDelegate,
    notificationDelegate: NotificationDelegate,
    openedNotificationDelegate: OpenedNotificationDelegate
) : BasePagedListAdapter(
    categoryHeadingDelegate,
    shortRecipeDelegate,
    baseRecipeDataDelegate,
    mealOptionsDelegate,
    recipeSummaryDelegate,
    instructionsDelegate,
    mealDetailsNutritionDelegate,
    buttonDelegate,
    mealWeekDelegate,
    chooseRecipeButtonsDelegate,
    productHeaderDelegate,
    productDelegate,
    addButtonDelegate,
    ingredientDelegate,
    addedStepDelegate,
    ingredientInputDelegate,
    productEditModeDelegate,
    productCategoryDelegate,
    simpleIngredientDelegate,
    mealPrepDelegate,
    sectionHeaderDelegate,
    entryDelegate,
    profileDelegate,
    activityLevelDelegate,
    goalDelegate,
    myMacrosDescriptionDelegate,
    myMacrosButtonsDelegate,
    infoCardDelegate,
    faqDelegate,
    yourSubscriptionDelegate,
    subscriptionDelegate,
    comparePlansDelegate,
    screenshotDelegate,
    totalTimeDelegate,
    ingredientEntryDelegate,
    internalSectionHeaderDelegate,
    macroTrackerNutritionDelegate,
    macroTrackerMealHeaderDelegate,
    pieChartDelegate,
    gridEntryDelegate,
    macroTrackerMealDelegate,
    emptyMealDelegate,
    mealPrepSectionDelegate,
    mealDelegate,
    macroTrackerWaterHeaderDelegate,
    macroTrackerWaterDelegate,
    emptyWaterDelegate,
    recipeRatingsDelegate,
    recipeReviewsDelegate,
    recipeInfoDelegate,
    recipeReviewDelegate,
    mealGroupDelegate,
    lineChartDelegate,
    notificationDelegate,
    openedNotificationDelegate
)
