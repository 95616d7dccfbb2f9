/*
 * Sends a create-meal request and turns the returned plan into MealPlanUpdates through
 * CreateMealPlanUpdatesMapper.
 */
package com.velrodor.feature.chooserecipe.recipe

import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.feature.createleftovers.model.CreateMealBody
import com.velrodor.feature.mealplan.model.MealPlanUpdates
import io.reactivex.Single

internal class CreateMealRequestMapper(
    private val mealPlanRepository: MealPlanRepository,
    private val viewModel: ChooseRecipeRecipesViewModel
) : (CreateMealBody) -> Single<MealPlanUpdates> {
    override fun invoke(body: CreateMealBody) =
        mealPlanRepository.createMeal(body).map(CreateMealPlanUpdatesMapper(body, viewModel))
}
