/*
 * A function object that maps a recipe id to the repository's image-removal Single, adding no
 * checks, so any id value passes straight through.
 */
package com.velrodor.feature.customize_meal.food

import com.velrodor.base.datasource.repository.RecipesRepository

import io.reactivex.Single

@Suppress("ClassName")
internal class CustomizeFoodViewModelRemoveCustomizedRecipeImage1(
        private val recipesRepository: RecipesRepository
) : (Long) -> Single<Unit> {

    override fun invoke(recipeId: Long): Single<Unit> {
        return recipesRepository.removeImage(recipeId)
    }
}
