/*
 * Reshapes the zipped result of a pre-fill. The meal plan becomes a MealPlanUpdates carrying the
 * body's recipe id and name plus the screen's day and meal type. The macro tracker response passes
 * through unchanged as the second element.
 */
package com.velrodor.feature.chooserecipe.recipe

import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.datasource.model.mealplan.PreFillWeekMealBody
import com.velrodor.feature.mealplan.model.MealPlanUpdates

internal class PreFillMealPlanUpdatesMapper(
    private val body: PreFillWeekMealBody,
    private val viewModel: ChooseRecipeRecipesViewModel
) : (Pair<NetworkMealPlan, NetworkMacroTrackerResponse>) -> Pair<MealPlanUpdates, NetworkMacroTrackerResponse> {
    override fun invoke(it: Pair<NetworkMealPlan, NetworkMacroTrackerResponse>) =
        MealPlanUpdates(
            it.first,
            body.recipeId,
            body.recipeName,
            viewModel.args.day,
            viewModel.args.mealType
        ) to it.second
}
