/*
 * Holds the current text of each meal field, starting empty.
 */
package com.velrodor.feature.mealprepedit.form

data class MealPrepEditInputModel(
    val breakfast: String = "",
    val lunch: String = "",
    val dinner: String = "",
    val snacks: String = ""
)
