/*
 * Gathers the mapper creators into one Kodein module named mapperModule, and a container must
 * import it before any of these mappers can be retrieved. Each entry registers its creator as a
 * singleton, so Kodein runs the creator on the first retrieval and gives every later caller that
 * same instance. Creators with dependencies, such as the recipe, week and short-recipe mappers,
 * resolve those dependencies from the same container at the moment they run.
 */
package com.velrodor.base.di

import org.kodein.di.DI
import org.kodein.di.bindSingleton

object MapperModule {
    /**
     * The type bound by each entry comes from the creator's return type, so if two creators
     * returned the same type, Kodein would reject the second binding unless overrides were
     * allowed.
     */
    val module = DI.Module("mapperModule") {
        // Entries are resolved lazily, so their order here does not matter:
        // CreateRecipeNetworkMapperBinding would work just as well above its three dependencies,
        // because nothing is built until a mapper is first requested.
        bindSingleton(creator = ShortRecipeUiMapperBinding)
        bindSingleton(creator = RecipeCategoryUiMapperBinding)
        bindSingleton(creator = RecipeInstructionUiMapperBinding)
        bindSingleton(creator = MealWeekUiMapperBinding)
        bindSingleton(creator = ProductUiMapperBinding)
        bindSingleton(creator = ProductHeaderUiMapperBinding)
        bindSingleton(creator = IngredientCategoryUiMapperBinding)
        bindSingleton(creator = AddedIngredientInternalMapperBinding)
        bindSingleton(creator = AddedStepInternalMapperBinding)
        bindSingleton(creator = CreateRecipeMealPreparationNetworkMapperBinding)
        bindSingleton(creator = CreateRecipeInstructionNetworkMapperBinding)
        bindSingleton(creator = IngredientNetworkMapperBinding)
        bindSingleton(creator = CreateRecipeNetworkMapperBinding)
        bindSingleton(creator = ProductEditModeUiMapperBinding)
        bindSingleton(creator = ProductCategoryUiMapperBinding)
        // Creators named Factory are registered exactly like those named Binding, since
        // bindSingleton only needs a function from DirectDI to the mapper.
        bindSingleton(creator = NutritionUiMapperFactory)
        bindSingleton(creator = PreparationUiMapperBinding)
        bindSingleton(creator = CategoryHeadingUiMapperBinding)
        bindSingleton(creator = RecipeDetailsCategoryUiMapperBinding)
        bindSingleton(creator = RecipeHeadingUiMapperBinding)
        bindSingleton(creator = RecipeDetailsIngredientCategoryUiMapperBinding)
        bindSingleton(creator = RecipeDetailsIngredientUiMapperBinding)
        bindSingleton(creator = SimpleIngredientUiMapperFactory)
        bindSingleton(creator = MealPrepUiMapperFactory)
        bindSingleton(creator = MealPrepsUiMapperFactory)
        bindSingleton(creator = CreateMealPrepUiMapperFactory)
        bindSingleton(creator = SignUpNetworkMapperFactory)
        bindSingleton(creator = CreateMealPrepRequestMapperFactory)
        bindSingleton(creator = CreateMealPrepInternalMapperFactory)
        bindSingleton(creator = MacrosUiMapperFactory)
        bindSingleton(creator = DayHeaderUiMapperFactory)
        bindSingleton(creator = MealHeaderUiMapperFactory)
        bindSingleton(creator = MealSwipeUiMapperFactory)
        bindSingleton(creator = MealEmptySectionUiMapperFactory)
        bindSingleton(creator = MealDragAndDropUiMapperFactory)
        bindSingleton(creator = MacroTrackerNutritionUiMapperFactory)
        bindSingleton(creator = MacroTrackerMealUiMapperFactory)
        bindSingleton(creator = IngredientUiMapperFactory)
        bindSingleton(creator = RecipeReviewsUiMapperFactory)
        bindSingleton(creator = MealGroupsUiMapperBinding)
        bindSingleton(creator = NotificationInboxUiMapperBinding)
    }
}
