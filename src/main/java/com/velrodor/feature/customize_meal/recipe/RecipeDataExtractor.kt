/*
 * Unwraps a recipe response to its data field; as a stateless singleton it is passed directly to
 * map in CustomizeMealRequest.
 */
package com.velrodor.feature.customize_meal.recipe

import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse

internal object RecipeDataExtractor : (NetworkRecipeResponse) -> NetworkRecipeData {
    override fun invoke(response: NetworkRecipeResponse): NetworkRecipeData {
        return response.data
    }
}
