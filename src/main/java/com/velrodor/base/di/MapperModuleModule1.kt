/*
 * Registers a set of mapper classes as singletons in a Kodein DI container. The object is itself a
 * function from DI.Builder to Unit, so whatever builds the container can run it against its
 * builder to add these bindings. Each binding calls a no-argument constructor and asks the
 * container for nothing. That means the bindings do not depend on each other or on the order they
 * are listed in. Code elsewhere then gets a mapper by asking the built container for its type.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.common.IngredientNetworkMapper
import com.velrodor.base.datasource.mapper.common.NutritionUiMapper
import com.velrodor.base.datasource.mapper.common.PreparationUiMapper
import com.velrodor.base.datasource.mapper.createrecipe.CreateRecipeInstructionNetworkMapper
import com.velrodor.base.datasource.mapper.createrecipe.CreateRecipeMealPreparationNetworkMapper
import com.velrodor.base.datasource.mapper.createrecipe.CreateRecipeNetworkMapper
import com.velrodor.base.datasource.mapper.grocerylist.ProductCategoryUiMapper
import com.velrodor.base.datasource.mapper.grocerylist.ProductEditModeUiMapper
import com.velrodor.base.datasource.mapper.grocerylist.ProductHeaderUiMapper
import com.velrodor.base.datasource.mapper.grocerylist.ProductUiMapper
import com.velrodor.base.datasource.mapper.grocerylist.SimpleIngredientUiMapper
import com.velrodor.base.datasource.mapper.ingredient.IngredientCategoryUiMapper
import com.velrodor.base.datasource.mapper.ingredient.IngredientUiMapper
import com.velrodor.base.datasource.mapper.macrotracker.MacroTrackerMealUiMapper
import com.velrodor.base.datasource.mapper.macrotracker.MacroTrackerNutritionUiMapper
import com.velrodor.base.datasource.mapper.meal_groups.MealGroupsUiMapper
import com.velrodor.base.datasource.mapper.mealplan.DayHeaderUiMapper
import com.velrodor.base.datasource.mapper.mealplan.MacrosUiMapper
import com.velrodor.base.datasource.mapper.mealplan.MealDragAndDropUiMapper
import com.velrodor.base.datasource.mapper.mealplan.MealEmptySectionUiMapper
import com.velrodor.base.datasource.mapper.mealplan.MealHeaderUiMapper
import com.velrodor.base.datasource.mapper.mealplan.MealSwipeUiMapper
import com.velrodor.base.datasource.mapper.mealprep.CreateMealPrepRequestMapper
import com.velrodor.base.datasource.mapper.mealprep.CreateMealPrepUiMapper
import com.velrodor.base.datasource.mapper.mealprep.MealPrepUiMapper
import com.velrodor.base.datasource.mapper.mealprep.MealPrepsUiMapper
import com.velrodor.base.datasource.mapper.mealweek.MealWeekUiMapper
import com.velrodor.base.datasource.mapper.notificationinbox.NotificationInboxUiMapper
import com.velrodor.base.datasource.mapper.recipe_reviews.RecipeReviewsUiMapper
import com.velrodor.base.datasource.mapper.recipecategory.CategoryHeadingUiMapper
import com.velrodor.base.datasource.mapper.recipecategory.RecipeCategoryUiMapper
import com.velrodor.base.datasource.mapper.recipedetails.RecipeDetailsCategoryUiMapper
import com.velrodor.base.datasource.mapper.recipedetails.RecipeDetailsIngredientCategoryUiMapper
import com.velrodor.base.datasource.mapper.recipedetails.RecipeDetailsIngredientUiMapper
import com.velrodor.base.datasource.mapper.recipedetails.RecipeHeadingUiMapper
import com.velrodor.base.datasource.mapper.recipedetails.RecipeInstructionUiMapper
import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper
import com.velrodor.base.datasource.mapper.signup.SignUpNetworkMapper
import com.velrodor.feature.addingredient.mapper.AddedIngredientInternalMapper
import com.velrodor.feature.addstep.mapper.AddedStepInternalMapper
import com.velrodor.feature.mealprepedit.mapper.CreateMealPrepInternalMapper
import kotlin.jvm.internal.Lambda
import org.kodein.di.DI
import org.kodein.di.bindSingleton

/**
 * Lambda is given arity 1 because invoke takes exactly one argument, the builder. Being an object,
 * there is one shared instance. Running it against two different builders adds the same bindings
 * to each container.
 */
internal object MapperModuleModule1 : Lambda<Unit>(1), (DI.Builder) -> Unit {
  /**
   * Adds 41 bindings to p1, one per line below. Kodein takes each binding's type from the lambda's
   * return type. If a type bound here is bound again in the same container, Kodein rejects it
   * unless overriding is allowed.
   */
  override fun invoke(p1: DI.Builder) {
        // bindSingleton does not call the constructor until ShortRecipeUiMapper is first
        // requested. After that, every request to the same container returns that one instance, so
        // any state the mapper keeps is shared by all callers.
        p1.bindSingleton { ShortRecipeUiMapper() }
        p1.bindSingleton { RecipeCategoryUiMapper() }
        p1.bindSingleton { NutritionUiMapper() }
        p1.bindSingleton { PreparationUiMapper() }
        p1.bindSingleton { CategoryHeadingUiMapper() }
        p1.bindSingleton { RecipeDetailsCategoryUiMapper() }
        p1.bindSingleton { RecipeHeadingUiMapper() }
        p1.bindSingleton { RecipeDetailsIngredientCategoryUiMapper() }
        p1.bindSingleton { RecipeDetailsIngredientUiMapper() }
        p1.bindSingleton { RecipeInstructionUiMapper() }
        // Lookup is by type, not by position in this list. Moving a line, or grouping mappers by
        // package, changes nothing about which instance a caller receives.
        p1.bindSingleton { MealWeekUiMapper() }
        p1.bindSingleton { ProductUiMapper() }
        p1.bindSingleton { ProductHeaderUiMapper() }
        p1.bindSingleton { IngredientCategoryUiMapper() }
        // These two come from feature packages rather than the base datasource package. They bind
        // the same way, so a caller resolves them exactly like the base mappers.
        p1.bindSingleton { AddedIngredientInternalMapper() }
        p1.bindSingleton { AddedStepInternalMapper() }
        p1.bindSingleton { CreateRecipeMealPreparationNetworkMapper() }
        p1.bindSingleton { CreateRecipeInstructionNetworkMapper() }
        p1.bindSingleton { IngredientNetworkMapper() }
        p1.bindSingleton { CreateRecipeNetworkMapper() }
        p1.bindSingleton { ProductEditModeUiMapper() }
        p1.bindSingleton { ProductCategoryUiMapper() }
        p1.bindSingleton { SimpleIngredientUiMapper() }
        p1.bindSingleton { MealPrepUiMapper() }
        p1.bindSingleton { MealPrepsUiMapper() }
        p1.bindSingleton { CreateMealPrepUiMapper() }
        p1.bindSingleton { SignUpNetworkMapper() }
        p1.bindSingleton { CreateMealPrepRequestMapper() }
        // Meal prep mappers span three kinds, all bound here: UI, request and internal. This is
        // the only place each gets its single instance.
        p1.bindSingleton { CreateMealPrepInternalMapper() }
        p1.bindSingleton { MacrosUiMapper() }
        p1.bindSingleton { DayHeaderUiMapper() }
        p1.bindSingleton { MealHeaderUiMapper() }
        p1.bindSingleton { MealSwipeUiMapper() }
        p1.bindSingleton { MealEmptySectionUiMapper() }
        p1.bindSingleton { MealDragAndDropUiMapper() }
        p1.bindSingleton { MacroTrackerNutritionUiMapper() }
        p1.bindSingleton { MacroTrackerMealUiMapper() }
        p1.bindSingleton { IngredientUiMapper() }
        p1.bindSingleton { RecipeReviewsUiMapper() }
        p1.bindSingleton { MealGroupsUiMapper() }
        // The last binding. Since none of these lambdas resolves anything, no mapper here is built
        // until something outside this module requests it.
        p1.bindSingleton { NotificationInboxUiMapper() }
    }
  }
