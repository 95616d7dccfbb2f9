/*
 * Holds one row of macro figures: each nutrient has a current value and a nullable maximum, and
 * MacrosDelegate never reads date.
 */
package com.velrodor.base.ui.delegates.macros

import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiMacros(
    override val itemId: Long,
    val date: String,

    val caloriesValue: Float,
    val caloriesMaxValue: Float?,

    val fatValue: Float,
    val fatMaxValue: Float?,

    val proteinValue: Float,
    val proteinMaxValue: Float?,

    val carbsValue: Float,
    val carbsMaxValue: Float?
) : BaseDelegateItem
