/*
 * Immutable UI state for the add-ingredient screen, holding the fetched ingredients, units,
 * categories, the selected ingredient's data and an optional error message.
 */
package com.velrodor.feature.addingredient.model

import com.velrodor.base.datasource.model.ingredient.NetworkIngredientCategory
import com.velrodor.base.datasource.model.ingredient.NetworkIngredientData
import com.velrodor.base.string.RString

/**
 * The defaults describe the initial loading state: empty lists, no error or selection, the
 * progress view shown and hasMealId false.
 */
data class AddIngredientUiState(
    val ingredients: List<NetworkIngredientData> = listOf(),
    val units: List<String> = listOf(),
    val errorMessage: RString? = null,
    val progressViewIsVisible: Boolean = true,
    val ingredientInfo: NetworkIngredientData? = null,
    val categories: List<NetworkIngredientCategory> = listOf(),
    val allCategories: List<String> = listOf(),
    val hasMealId: Boolean = false
)
