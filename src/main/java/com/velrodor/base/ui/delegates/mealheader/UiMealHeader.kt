/*
 * Row data for a meal group header: id, date, name, meal type, calorie and macro totals, and a
 * last-group flag.
 */
package com.velrodor.base.ui.delegates.mealheader

import com.velrodor.base.ui.delegates.mealswipe.MealType
import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiMealHeader(
    override val itemId: Long,
    val date: String,
    val name: String,
    val calories: Int,
    val fat: Float,
    val protein: Float,
    val carbs: Float,
    val isLast: Boolean,
    val mealType: MealType,
) : BaseDelegateItem
