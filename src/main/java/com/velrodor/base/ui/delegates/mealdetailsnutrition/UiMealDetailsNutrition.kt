/*
 * Data for one nutrition row: label, value, icon drawable and styling flags; marginTop and
 * imageColor are resource ids, where null selects the delegate's defaults.
 */
package com.velrodor.base.ui.delegates.mealdetailsnutrition

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiMealDetailsNutrition(
    override val itemId: Long,
    val name: String,
    val value: String,
    @DrawableRes val image: Int,
    val hasTransparentBackground: Boolean,
    @DimenRes val marginTop: Int? = null,
    @ColorRes val imageColor: Int? = null
) : BaseDelegateItem
