/*
 * Sends a simulated recipe-scaling request to RecipesRepository for a meal id and a scaling body,
 * adding a variant id read from the view model.
 */
package com.velrodor.feature.recipedetails.parent

import com.velrodor.base.datasource.model.meal_scaling.NetworkMealScalingRequest
import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse
import com.velrodor.base.datasource.repository.RecipesRepository
import io.reactivex.Single

class SimulateRecipeScalingRequestLambda(
    private val recipesRepository: RecipesRepository,
    private val model: RecipeDetailsViewModel
) : (Pair<Long, NetworkMealScalingRequest>) -> (Single<NetworkRecipeResponse>) {
    override fun invoke(
        args: Pair<Long, NetworkMealScalingRequest>
    ): Single<NetworkRecipeResponse> {
        val (mealId, networkMealScalingRequest) = args
        // Read on each call, so the current recipeData is used; a null recipeData or mealVariants
        // sends a null variant id.
        val rdata = model.recipeData

        return recipesRepository.simulateRecipeScaling(
            mealId,
            networkMealScalingRequest,
            rdata?.mealVariants?.variantId
        )
    }
}
