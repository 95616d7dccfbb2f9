/*
 * Immutable data for one meal header row: meal type and totals, plus itemId, which
 * BaseDelegateItem requires, and macroTrackerId.
 */
package com.velrodor.base.ui.delegates.macrotracker.mealheader

import com.velrodor.base.ui.delegates.mealswipe.MealType
import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiMacroTrackerMealHeader(

    override val itemId: Long,

    val mealType: MealType,

    val calories: Int,

    val fat: Float,

    val protein: Float,

    val netCarbs: Float,

    val macroTrackerId: Long

) : BaseDelegateItem
