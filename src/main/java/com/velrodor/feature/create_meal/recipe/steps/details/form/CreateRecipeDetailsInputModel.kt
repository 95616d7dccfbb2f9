/*
 * Holds the raw text of both detail fields; isEmpty is true only when both equal their defaults.
 */
package com.velrodor.feature.create_meal.recipe.steps.details.form

data class CreateRecipeDetailsInputModel(
    val ofServings: String = "",
    val servingSize: String = ""
) {
    fun isEmpty(): Boolean = this == CreateRecipeDetailsInputModel()
}
