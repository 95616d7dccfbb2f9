/*
 * Holds display-ready data for one totals row: values arrive as formatted strings, and the boolean
 * flags default to false and only steer styling in TotalMacrosDelegate.
 */
package com.velrodor.base.ui.delegates.totalmacros

import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiTotalMacros (
    override val itemId: Long,
    val name: String,
    val calories: String,
    val fat: String,
    val protein: String,
    val netCarbs: String,
    val hasTransparentBackground: Boolean = false,
    val caloriesWereExceeded: Boolean = false,
    val fatWereExceeded: Boolean = false,
    val proteinWereExceeded: Boolean = false,
    val netCarbsWereExceeded: Boolean = false
) : BaseDelegateItem
