/*
 * Fetches a recipe by unpacking a pair of ShowRecipeArgs and a meal variant id, then passing the
 * recipe id from the args and that variant id to RecipesRepository.showRecipe.
 */
package com.velrodor.feature.recipedetails.parent

import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse
import com.velrodor.base.datasource.repository.RecipesRepository
import com.velrodor.feature.recipedetails.parent.model.ShowRecipeArgs
import io.reactivex.Single

class ShowRecipeRequestLambda(
    private val recipesRepository: RecipesRepository
) : (Pair<ShowRecipeArgs, Long>) -> Single<NetworkRecipeResponse> {
    override fun invoke(
        args: Pair<ShowRecipeArgs, Long>
    ): Single<NetworkRecipeResponse> {
        val (recipeArgs, mealVariantId) = args
        return recipesRepository.showRecipe(
            recipeArgs.recipeId,
            mealVariantId
        )
    }
}
