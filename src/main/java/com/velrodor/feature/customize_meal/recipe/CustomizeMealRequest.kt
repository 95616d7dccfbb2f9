/*
 * Sends a recipe customization for a given recipe id through the recipe repository and narrows the
 * reply to its recipe data.
 */
package com.velrodor.feature.customize_meal.recipe

import com.velrodor.base.datasource.model.recipe.NetworkCustomizeRecipeRequest
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.datasource.repository.RecipesRepository
import io.reactivex.Single

internal class CustomizeMealRequest(
    private val recipesRepository: RecipesRepository
) : (Pair<Long, NetworkCustomizeRecipeRequest>) -> Single<NetworkRecipeData> {
    override fun invoke(args: Pair<Long, NetworkCustomizeRecipeRequest>): Single<NetworkRecipeData> {
        val (recipeId, body) = args
        return recipesRepository.customizeMeal(
            recipeId,
            body
        )
            .map(RecipeDataExtractor)
    }
}
