/*
 * Exposes RecipesRepository.deleteCustomMeal as a function from a custom meal id to the
 * repository's Single<Unit> for that delete.
 */
package com.velrodor.feature.recipedetails.parent

import com.velrodor.base.datasource.repository.RecipesRepository
import io.reactivex.Single

class DeleteCustomMealLambda(
    private val recipesRepository: RecipesRepository
) : (Long) -> Single<Unit> {
    override fun invoke(id: Long): Single<Unit> {
        return recipesRepository.deleteCustomMeal(
            id
        )
    }
}
