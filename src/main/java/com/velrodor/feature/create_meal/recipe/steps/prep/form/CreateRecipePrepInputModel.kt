/*
 * Holds the four prep instruction texts, each empty by default.
 */
package com.velrodor.feature.create_meal.recipe.steps.prep.form

data class CreateRecipePrepInputModel(
    val breakfastInstructions: String = "",
    val lunchInstructions: String = "",
    val dinnerInstructions: String = "",
    val snackInstructions: String = ""
) {

    /**
     * True only when all four texts match the empty defaults.
     */
    fun isEmpty(): Boolean {
        return this == CreateRecipePrepInputModel()
    }
}
