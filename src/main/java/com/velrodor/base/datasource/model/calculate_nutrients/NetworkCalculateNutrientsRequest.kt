/*
 * Builds the request body for a nutrient calculation from the ingredients already listed plus an
 * optional newly added one. The create factory turns each UiIngredient, then the AddedIngredient,
 * into a NetworkShortIngredient in list order. It then wraps that list with the serving count and
 * serving size.
 */
package com.velrodor.base.datasource.model.calculate_nutrients

import com.google.gson.annotations.SerializedName
import com.velrodor.base.ui.delegates.ingredient.UiIngredient
import com.velrodor.feature.addingredient.model.AddedIngredient

data class NetworkCalculateNutrientsRequest(
    val ingredients: List<NetworkShortIngredient>,
    val servings: Int,
    @SerializedName("serving_size") val servingSize: String?,
) {
    companion object {
        fun create(
            addedIngredient: AddedIngredient?,
            currentIngredients: List<UiIngredient>,
            ofServings: Int,
            servingSize: String?
        ): NetworkCalculateNutrientsRequest {
            // A mutable copy lets the added ingredient be appended after the existing ones. An
            // empty current list with no added ingredient gives an empty ingredients list.
            val stay = currentIngredients.map { mealIngredient ->
                NetworkShortIngredient(
                    mealIngredient.itemId,
                    mealIngredient.name,
                    mealIngredient.amount,
                    mealIngredient.unit,
                    mealIngredient.note
                )
            }.toMutableList()
            // A null addedIngredient leaves the list as is. For example, three current items plus
            // one added give four entries, with the new one last.
            addedIngredient?.let {
                stay.add(
                    NetworkShortIngredient(
                        addedIngredient.itemId,
                        addedIngredient.name,
                        addedIngredient.amount,
                        addedIngredient.unit,
                        addedIngredient.note
                    )
                )
            }
            return NetworkCalculateNutrientsRequest(
                ingredients = stay,
                servings = ofServings,
                servingSize = servingSize
            )
        }
    }
}
