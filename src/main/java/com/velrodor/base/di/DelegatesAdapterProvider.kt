/*
 * Builds the list adapter by pulling each of its view delegates out of a Kodein container and
 * passing them to the DelegatesAdapter constructor. The container is the only input, and the
 * adapter is the only output. Control runs in one step: the invoke call asks the container for
 * fifty-seven delegate types, one after another, and then constructs the adapter from the results.
 * Nothing is cached between calls, so each invocation performs every lookup again. Whether those
 * lookups return shared or fresh delegates depends on how each type is bound in the container, not
 * on this code.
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
import com.velrodor.base.ui.delegates.cookbookbanner.CookbookBannerDelegate
import com.velrodor.base.ui.delegates.entry.EntryDelegate
import com.velrodor.base.ui.delegates.entry.GridEntryDelegate
import com.velrodor.base.ui.delegates.faq.FaqDelegate
import com.velrodor.base.ui.delegates.group.MealGroupDelegate
import com.velrodor.base.ui.delegates.grouplist.GroupListDelegate
import com.velrodor.base.ui.delegates.ingredient.IngredientDelegate
import com.velrodor.base.ui.delegates.ingredient.ShortIngredientDelegate
import com.velrodor.base.ui.delegates.ingredient.SimpleIngredientDelegate
import com.velrodor.base.ui.delegates.ingredientinput.IngredientInputDelegate
import com.velrodor.base.ui.delegates.ingredientoptional.IngredientOptionalDelegate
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
import com.velrodor.base.ui.list.adapter.DelegatesAdapter

import org.kodein.di.DirectDI
import org.kodein.di.instance

/**
 * As an object that implements the function type from DirectDI to DelegatesAdapter, it can be
 * passed anywhere such a factory function is expected, with no lambda wrapper needed. It holds no
 * fields, so its single instance has no state to keep between calls. The internal modifier keeps
 * it visible only inside its own module.
 */
internal object DelegatesAdapterProvider : (DirectDI) -> DelegatesAdapter {
    override fun invoke(directDI: DirectDI): DelegatesAdapter = DelegatesAdapter(
        directDI.instance<CategoryHeadingDelegate>(),
        directDI.instance<ShortRecipeDelegate>(),
        directDI.instance<BaseRecipeDataDelegate>(),
        directDI.instance<MealOptionsDelegate>(),
        directDI.instance<RecipeSummaryDelegate>(),
        directDI.instance<InstructionsDelegate>(),
        directDI.instance<MealDetailsNutritionDelegate>(),
        directDI.instance<ButtonDelegate>(),
        directDI.instance<MealWeekDelegate>(),
        directDI.instance<ChooseRecipeButtonsDelegate>(),
        directDI.instance<ProductHeaderDelegate>(),
        directDI.instance<ProductDelegate>(),
        directDI.instance<AddButtonDelegate>(),
        directDI.instance<IngredientDelegate>(),
        directDI.instance<AddedStepDelegate>(),
        directDI.instance<IngredientInputDelegate>(),
        directDI.instance<ProductEditModeDelegate>(),
        directDI.instance<ProductCategoryDelegate>(),
        directDI.instance<SimpleIngredientDelegate>(),
        directDI.instance<MealPrepDelegate>(),
        directDI.instance<SectionHeaderDelegate>(),
        directDI.instance<EntryDelegate>(),
        directDI.instance<ProfileDelegate>(),
        directDI.instance<ActivityLevelDelegate>(),
        directDI.instance<GoalDelegate>(),
        directDI.instance<MyMacrosDescriptionDelegate>(),
        directDI.instance<MyMacrosButtonsDelegate>(),
        directDI.instance<InfoCardDelegate>(),
        directDI.instance<FaqDelegate>(),
        directDI.instance<YourSubscriptionDelegate>(),
        directDI.instance<SubscriptionDelegate>(),
        directDI.instance<ComparePlansDelegate>(),
        directDI.instance<ScreenshotDelegate>(),
        directDI.instance<TotalTimeDelegate>(),
        directDI.instance<IngredientEntryDelegate>(),
        directDI.instance<InternalSectionHeaderDelegate>(),
        directDI.instance<MacroTrackerNutritionDelegate>(),
        directDI.instance<MacroTrackerMealHeaderDelegate>(),
        directDI.instance<MacroTrackerMealDelegate>(),
        directDI.instance<EmptyMealDelegate>(),
        directDI.instance<PieChartDelegate>(),
        directDI.instance<GridEntryDelegate>(),
        directDI.instance<MealPrepSectionDelegate>(),
        directDI.instance<MealDelegate>(),
        directDI.instance<MacroTrackerWaterHeaderDelegate>(),
        directDI.instance<MacroTrackerWaterDelegate>(),
        directDI.instance<EmptyWaterDelegate>(),
        directDI.instance<CookbookBannerDelegate>(),
        directDI.instance<RecipeRatingsDelegate>(),
        directDI.instance<RecipeReviewsDelegate>(),
        directDI.instance<RecipeReviewDelegate>(),
        directDI.instance<RecipeInfoDelegate>(),
        directDI.instance<MealGroupDelegate>(),
        directDI.instance<LineChartDelegate>(),
        directDI.instance<GroupListDelegate>(),
        directDI.instance<ShortIngredientDelegate>(),
        directDI.instance<IngredientOptionalDelegate>(),
    )
}
