/*
 * Ignores the given AddRecipeContext, for places that need a handler with no behavior.
 */
package com.velrodor.feature.chooserecipe.recipe

import com.velrodor.base.util.navigation.AddRecipeContext

internal object NoOpAddRecipeContextHandler : (AddRecipeContext) -> Unit {
    override fun invoke(context: AddRecipeContext) = Unit
}
