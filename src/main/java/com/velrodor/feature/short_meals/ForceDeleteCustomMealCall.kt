/*
 * Wraps the repository's forceDeleteCustomMeal in a function value that takes a recipe id and
 * returns a Single, in the same form as deleteCustomMealCall.
 */
package com.velrodor.feature.short_meals

import com.velrodor.base.datasource.repository.RecipesRepository
import io.reactivex.Single

fun ShortMealsViewModel.forceDeleteCustomMealCall(recipeRepository: RecipesRepository): (Long) -> Single<Unit> {
    return { recipeId -> recipeRepository.forceDeleteCustomMeal(recipeId) }
}
