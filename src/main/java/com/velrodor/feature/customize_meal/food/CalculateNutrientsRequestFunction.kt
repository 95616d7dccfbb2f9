/*
 * Exposes the ingredient repository's simulateNutrition call as a function from a simulation body
 * to a Single of the response; the body goes through untouched and the repository's Single, errors
 * included, is returned as is.
 */
package com.velrodor.feature.customize_meal.food

import com.velrodor.base.datasource.model.ingredient.NetworkSimulateIngredients
import com.velrodor.base.datasource.model.ingredient.NetworkSimulatedIngredientsResponse
import com.velrodor.base.datasource.repository.IngredientRepository
import io.reactivex.Single

internal class CalculateNutrientsRequestFunction(
    private val ingredientRepository: IngredientRepository
) : Function1<NetworkSimulateIngredients, Single<NetworkSimulatedIngredientsResponse>> {
    override fun invoke(
        body: NetworkSimulateIngredients
    ): Single<NetworkSimulatedIngredientsResponse> {
        return ingredientRepository.simulateNutrition(body)
    }
}
