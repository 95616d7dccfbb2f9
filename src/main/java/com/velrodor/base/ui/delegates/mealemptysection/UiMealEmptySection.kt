/*
 * Row data for an empty meal slot: id, date and meal type, plus flags that pick the icon, shape
 * and drag highlight.
 */
package com.velrodor.base.ui.delegates.mealemptysection

import com.velrodor.base.ui.delegates.mealswipe.MealType
import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiMealEmptySection(
    override val itemId: Long,
    val addMealIconIsVisible: Boolean,
    val isAfterMeal: Boolean,
    val itemIsDragging: Boolean = false,
    val date: String,
    val mealType: MealType,
) : BaseDelegateItem
