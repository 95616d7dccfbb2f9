/*
 * Wraps a UiIngredient with its own itemId so it can serve as a list delegate item.
 */
package com.velrodor.base.ui.delegates.ingredientoptional

import android.os.Parcelable
import com.velrodor.base.ui.delegates.ingredient.UiIngredient
import com.velrodor.base.ui.list.base.BaseDelegateItem
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so UiIngredient must be a type it can write.
 */
@Parcelize
data class UiIngredientOptional(
    override val itemId: Long,
    val uiIngredient: UiIngredient
) : BaseDelegateItem, Parcelable
