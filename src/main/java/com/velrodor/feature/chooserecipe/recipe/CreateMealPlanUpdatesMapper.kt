/*
 * Wraps the meal plan returned after creating a meal into a MealPlanUpdates. It adds the recipe id
 * and name from the request body and the day and meal type from the screen's arguments.
 */
package com.velrodor.feature.chooserecipe.recipe

import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.feature.createleftovers.model.CreateMealBody
import com.velrodor.feature.mealplan.model.MealPlanUpdates

internal class CreateMealPlanUpdatesMapper(
    private val body: CreateMealBody,
    private val viewModel: ChooseRecipeRecipesViewModel
) : (NetworkMealPlan) -> MealPlanUpdates {
    override fun invoke(plan: NetworkMealPlan) =
        MealPlanUpdates(
            plan,
            body.recipeId,
            body.recipeName,
            viewModel.args.day,
            viewModel.args.mealType
        )
}
