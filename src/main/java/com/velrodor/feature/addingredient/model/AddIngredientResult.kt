/*
 * Parcelable pair of a UiIngredient and the AddIngredientArgs it was added under.
 */
package com.velrodor.feature.addingredient.model

import android.os.Parcelable
import com.velrodor.base.ui.delegates.ingredient.UiIngredient
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddIngredientResult(
    val ingredient: UiIngredient,
    val args: AddIngredientArgs
) : Parcelable
