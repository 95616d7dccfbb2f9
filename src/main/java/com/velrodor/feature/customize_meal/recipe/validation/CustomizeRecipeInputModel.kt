/*
 * Holds the raw text of every recipe form field as strings that default to empty, so numeric
 * fields such as ofServings stay unparsed here.
 */
package com.velrodor.feature.customize_meal.recipe.validation

data class CustomizeRecipeInputModel(
    val name: String = "",
    val description: String = "",
    val prepTime: String = "",
    val cookTime: String = "",
    val totalTime: String = "",
    val ofServings: String = "",
    val servingSize: String = "",
    val breakfastPrepInstructions: String = "",
    val lunchPrepInstructions: String = "",
    val dinnerPrepInstructions: String = "",
    val snacksPrepInstructions: String = ""
)
