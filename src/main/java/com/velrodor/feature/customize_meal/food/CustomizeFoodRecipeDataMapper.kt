/*
 * Unwraps a recipe response to its data field, as a stateless singleton usable directly in a map
 * call.
 */
package com.velrodor.feature.customize_meal.food

import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse

internal object CustomizeFoodRecipeDataMapper :
    Function1<NetworkRecipeResponse, NetworkRecipeData> {
    override fun invoke(it: NetworkRecipeResponse) = it.data
}
