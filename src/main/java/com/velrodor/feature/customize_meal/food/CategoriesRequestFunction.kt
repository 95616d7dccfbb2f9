/*
 * Exposes the ingredient repository's category lookup as a no-argument function returning its
 * Single, so the request can be passed wherever a Function0 is expected.
 */
package com.velrodor.feature.customize_meal.food

import com.velrodor.base.datasource.model.ingredient.NetworkIngredientCategoriesResponse
import com.velrodor.base.datasource.repository.IngredientRepository
import io.reactivex.Single

internal class CategoriesRequestFunction(
    private val ingredientRepository: IngredientRepository
) : Function0<Single<NetworkIngredientCategoriesResponse>> {
    override fun invoke(): Single<NetworkIngredientCategoriesResponse> {
        return ingredientRepository.getIngredientCategories()
    }
}
