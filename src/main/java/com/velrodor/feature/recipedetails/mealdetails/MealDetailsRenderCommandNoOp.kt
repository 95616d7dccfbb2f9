/*
 * Supplies an empty () -> Unit callback that can be reached only from inside this file.
 */
package com.velrodor.feature.recipedetails.mealdetails

/**
 * Do nothing
 */
private object MealDetailsRenderCommandNoOp : () -> Unit {

    override fun invoke() {

    }
}
