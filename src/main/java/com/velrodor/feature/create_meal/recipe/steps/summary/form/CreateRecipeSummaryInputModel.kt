/*
 * Holds the summary's name and description. isEmpty is true only when both fields equal their
 * defaults.
 */
package com.velrodor.feature.create_meal.recipe.steps.summary.form

data class CreateRecipeSummaryInputModel(
    val name: String = "",
    val description: String = "",
) {
    fun isEmpty() = this == CreateRecipeSummaryInputModel()
}
