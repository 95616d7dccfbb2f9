/*
 * Declares a Kodein DI module with two parts: the bindings added by AdapterModuleBindings, and one
 * List<Any> binding that gathers list-item delegates from the container. The module never
 * constructs a delegate itself. It asks the container for each one, so every delegate type named
 * in the list must be bound by another module imported into the same DI, or retrieving the list
 * fails. The list is bound with a provider, so the lookups happen each time a consumer retrieves
 * List<Any>, not when the module is loaded.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.chooserecipebuttons.ChooseRecipeButtonsDelegate
import com.velrodor.base.ui.delegates.addbutton.AddButtonDelegate
import com.velrodor.base.ui.delegates.addedstep.AddedStepDelegate
import com.velrodor.base.ui.delegates.baserecipedata.BaseRecipeDataDelegate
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
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

/**
 * Because this is a Kotlin object, the module value is created once, on first access to
 * AdapterModule. The same DI.Module instance is then reused by any container that imports it.
 */
object AdapterModule {

	/**
	 * The builder lambda runs when a container imports this module. AdapterModuleBindings receives
	 * that builder then, so its bindings land in this same module alongside the list binding
	 * below.
	 */
	val module = DI.Module("adapterModule") {
		// DelegatesAdapter and DelegatesPagedAdapter, one new adapter per retrieval
		AdapterModuleBindings(this)

		// Collects every list-item delegate, each resolved from the enclosing DI scope
		bind<List<Any>>() with provider {
			// The provider body runs again on every retrieval, and it calls instance<T>() for each
			// of the 55 entries in the order written here. If any one type has no binding,
			// Kodein's not-found error surfaces at this point rather than at container startup.
			// Declaring the elements as Any lets delegates of unrelated classes share one list, so
			// whoever retrieves it gets entries typed only as Any. The List<Any> key must stay
			// unique: a second List<Any> binding in the same container clashes with this one
			// unless overriding is allowed. Adding a delegate takes both its own binding elsewhere
			// and a new line here.
			listOf<Any>(
				instance<CategoryHeadingDelegate>(),
				instance<ShortRecipeDelegate>(),
				instance<BaseRecipeDataDelegate>(),
				instance<MealOptionsDelegate>(),
				instance<RecipeSummaryDelegate>(),
				instance<InstructionsDelegate>(),
				instance<MealDetailsNutritionDelegate>(),
				instance<ChooseRecipeButtonsDelegate>(),
				instance<ProductHeaderDelegate>(),
				instance<ProductDelegate>(),
				instance<AddButtonDelegate>(),
				instance<IngredientDelegate>(),
				instance<AddedStepDelegate>(),
				instance<IngredientInputDelegate>(),
				instance<ProductEditModeDelegate>(),
				instance<ProductCategoryDelegate>(),
				instance<SimpleIngredientDelegate>(),
				instance<MealPrepDelegate>(),
				instance<SectionHeaderDelegate>(),
				instance<EntryDelegate>(),
				instance<ProfileDelegate>(),
				instance<ActivityLevelDelegate>(),
				instance<GoalDelegate>(),
				instance<MyMacrosDescriptionDelegate>(),
				instance<MyMacrosButtonsDelegate>(),
				instance<InfoCardDelegate>(),
				instance<FaqDelegate>(),
				instance<YourSubscriptionDelegate>(),
				instance<SubscriptionDelegate>(),
				instance<ComparePlansDelegate>(),
				instance<ScreenshotDelegate>(),
				instance<TotalTimeDelegate>(),
				instance<IngredientEntryDelegate>(),
				instance<InternalSectionHeaderDelegate>(),
				instance<MacroTrackerNutritionDelegate>(),
				instance<MacroTrackerMealHeaderDelegate>(),
				instance<MacroTrackerMealDelegate>(),
				instance<EmptyMealDelegate>(),
				instance<PieChartDelegate>(),
				instance<GridEntryDelegate>(),
				instance<MealPrepSectionDelegate>(),
				instance<MealDelegate>(),
				instance<MacroTrackerWaterHeaderDelegate>(),
				instance<MacroTrackerWaterDelegate>(),
				instance<EmptyWaterDelegate>(),
				instance<CookbookBannerDelegate>(),
				instance<RecipeRatingsDelegate>(),
				instance<RecipeReviewsDelegate>(),
				instance<RecipeReviewDelegate>(),
				instance<RecipeInfoDelegate>(),
				instance<MealGroupDelegate>(),
				instance<LineChartDelegate>(),
				instance<GroupListDelegate>(),
				instance<ShortIngredientDelegate>(),
				instance<IngredientOptionalDelegate>()
			)
		}
	}
}
