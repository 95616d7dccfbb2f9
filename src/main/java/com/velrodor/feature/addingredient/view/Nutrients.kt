/*
 * Holds seven optional nutrient amounts passed into and out of the nutrient editor. fromNutri
 * copies each matching field of a Nutri, or gives all zeros when there is none.
 */
package com.velrodor.feature.addingredient.view

import com.velrodor.base.datasource.model.ingredient.Nutri

data class Nutrients(
    val calories: Float?,
    val netCarbs: Float?,
    val fat: Float?,
    val protein: Float?,
    val totalCarbs: Float?,
    val fiber: Float?,
    val sugar: Float?
) {
    companion object {
        fun fromNutri(nutrients: Nutri?) = if (nutrients != null) {
            Nutrients(
                calories = nutrients.calories,
                sugar = nutrients.sugar,
                netCarbs = nutrients.netCarbs,
                protein = nutrients.protein,
                totalCarbs = nutrients.totalCarbs,
                fiber = nutrients.fiber,
                fat = nutrients.fat
            )
        } else {
            // A null source becomes explicit zeros rather than nulls, so the editor shows 0 for
            // every field.
            Nutrients(
                calories = 0f,
                sugar = 0f,
                netCarbs = 0f,
                protein = 0f,
                totalCarbs = 0f,
                fiber = 0f,
                fat = 0f
            )
        }
    }
}
