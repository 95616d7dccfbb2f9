/*
 * Exposes the ingredient repository's nutrition simulation as a function value and passes the
 * ingredient body through unchanged.
 */
package com.velrodor.feature.customize_meal.recipe

import com.velrodor.base.datasource.model.ingredient.NetworkSimulateIngredients
import com.velrodor.base.datasource.model.ingredient.NetworkSimulatedIngredientsResponse
import com.velrodor.base.datasource.repository.IngredientRepository
import io.reactivex.Single

internal class CalculateNutrientsRequest(
    private val ingredientRepository: IngredientRepository
) : (NetworkSimulateIngredients) -> Single<NetworkSimulatedIngredientsResponse> {
    override fun invoke(body: NetworkSimulateIngredients): Single<NetworkSimulatedIngredientsResponse> {
        // The repository's Single is returned as is, so its result and any error reach the
        // subscriber without mapping.
        return ingredientRepository.simulateNutrition(body)
    }
}
