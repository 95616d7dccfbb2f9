/*
 * Exposes custom recipe editing as a function that takes the recipe id and the edit request as one
 * pair and returns the repository's recipe response.
 */
package com.velrodor.feature.customize_meal.recipe

import com.velrodor.base.datasource.model.createrecipe.CreateRecipeRequest
import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse
import com.velrodor.base.datasource.repository.RecipesRepository
import io.reactivex.Single

internal class EditCustomRecipeRequest(
    private val recipesRepository: RecipesRepository
) : (Pair<Long, CreateRecipeRequest>) -> Single<NetworkRecipeResponse> {
    override fun invoke(pair: Pair<Long, CreateRecipeRequest>): Single<NetworkRecipeResponse> {
        val (id, request) = pair
        // The repository takes the request before the id, which is the reverse of the pair's
        // order.
        return recipesRepository.editCustomRecipe(request, id)
    }
}
