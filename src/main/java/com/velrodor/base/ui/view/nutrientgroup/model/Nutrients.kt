/*
 * Holds a calorie count and gram amounts; empty() gives the all-zero starting value.
 */
package com.velrodor.base.ui.view.nutrientgroup.model

data class Nutrients(
    val calories: Int,
    val netCarbs: Float,
    val fat: Float,
    val protein: Float
) {
    companion object {
        fun empty() = Nutrients(0, 0f, 0f, 0f)
    }
}
