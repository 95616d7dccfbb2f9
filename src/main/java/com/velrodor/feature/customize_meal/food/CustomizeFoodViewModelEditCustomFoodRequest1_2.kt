/*
 * A stateless singleton function of a recipe response and a Unit that returns the recipe response
 * as the combined value.
 */
package com.velrodor.feature.customize_meal.food

import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse

@Suppress("ClassName")
internal object CustomizeFoodViewModelEditCustomFoodRequest1_2 : (
        NetworkRecipeResponse,
        Unit
) -> NetworkRecipeResponse {

    // Keeps the recipe response and drops the second result.
    override fun invoke(
            recipeResponse: NetworkRecipeResponse,
            unit: Unit
    ): NetworkRecipeResponse {
        // Unit has only one value, so ignoring it loses no information.
        return recipeResponse
    }
}
