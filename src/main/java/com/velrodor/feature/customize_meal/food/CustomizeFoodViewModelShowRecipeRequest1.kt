/*
 * A function object that turns a recipe id into the repository's show-recipe Single, so callers
 * need to supply only the id.
 */
package com.velrodor.feature.customize_meal.food

import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse
import com.velrodor.base.datasource.repository.RecipesRepository

import io.reactivex.Single

@Suppress("ClassName")
internal class CustomizeFoodViewModelShowRecipeRequest1(
        private val recipesRepository: RecipesRepository
) : (Long) -> Single<NetworkRecipeResponse> {

    override fun invoke(recipeId: Long): Single<NetworkRecipeResponse> {
        // The second argument is always null here, whatever recipe id is passed.
        return recipesRepository.showRecipe(recipeId, null)
    }
}
