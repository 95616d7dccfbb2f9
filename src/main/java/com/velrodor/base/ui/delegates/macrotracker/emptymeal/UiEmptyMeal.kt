/*
 * Model for an empty meal slot; isGroupContext defaults to false, and EmptyMealDelegate uses it to
 * pick the row label.
 */
package com.velrodor.base.ui.delegates.macrotracker.emptymeal

import com.velrodor.base.ui.delegates.macrotracker.meal.MacroTrackerBaseMeal
import com.velrodor.base.ui.delegates.mealswipe.MealType

data class UiEmptyMeal(
    override val itemId: Long,
    override val macroTrackerId: Long,
    override val mealType: MealType,
    val isGroupContext: Boolean = false
) : MacroTrackerBaseMeal
