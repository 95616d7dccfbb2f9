/*
 * Parcelable wrapper carrying one selected UiIngredient as the outcome of an ingredient search.
 */
package com.velrodor.feature.search_ingredients.model

import android.os.Parcelable
import com.velrodor.base.ui.delegates.ingredient.UiIngredient
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchIngredientsResult(
    val ingredient: UiIngredient
): Parcelable
