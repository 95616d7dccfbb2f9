/*
 * Wraps the repository's deleteCustomMeal in a function value that takes a recipe id and returns
 * an RxJava Single.
 */
package com.velrodor.feature.short_meals

import com.velrodor.base.datasource.repository.RecipesRepository
import io.reactivex.Single

fun ShortMealsViewModel.deleteCustomMealCall(recipeRepository: RecipesRepository): (Long) -> Single<Unit> {
    return { recipeId -> recipeRepository.deleteCustomMeal(recipeId) }
}
