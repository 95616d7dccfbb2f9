/*
 * Holds one recipe ingredient as display data for the ingredient list, copied field by field from
 * the network model with every nullable part kept as it arrives.
 */
package com.velrodor.base.ui.delegates.ingredients

import com.velrodor.base.datasource.model.recipe.NetworkRecipeIngredient

data class Ingredient(
    val heading: String?,
    val name: String,
    val amount: String?,
    val unit: String?,
    val notes: String?,
    val link: String?,
    val isOptional: Boolean?
) {
    companion object {
        /**
         * Copies each field unchanged, with no trimming or defaults applied.
         */
        fun create(mealIngredient: NetworkRecipeIngredient) = Ingredient(
            mealIngredient.heading,
            mealIngredient.name,
            mealIngredient.amount,
            mealIngredient.unit,
            mealIngredient.notes,
            mealIngredient.link,
            mealIngredient.isOptional
        )
    }
}
