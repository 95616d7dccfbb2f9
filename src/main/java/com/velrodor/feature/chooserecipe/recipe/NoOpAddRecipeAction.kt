/*
 * An action with no effect, for places that need a () -> Unit callback.
 */
package com.velrodor.feature.chooserecipe.recipe

internal object NoOpAddRecipeAction : () -> Unit {
    override fun invoke() = Unit
}
