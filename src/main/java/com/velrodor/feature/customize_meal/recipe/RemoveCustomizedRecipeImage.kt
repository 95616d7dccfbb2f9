/*
 * Exposes image removal for a recipe id as a function value; the Unit Single signals only success
 * or failure and carries no payload.
 */
package com.velrodor.feature.customize_meal.recipe

import com.velrodor.base.datasource.repository.RecipesRepository
import io.reactivex.Single

internal class RemoveCustomizedRecipeImage(
    private val recipesRepository: RecipesRepository
) : (Long) -> Single<Unit> {
    override fun invoke(recipeId: Long): Single<Unit> {
        return recipesRepository.removeImage(recipeId)
    }
}
