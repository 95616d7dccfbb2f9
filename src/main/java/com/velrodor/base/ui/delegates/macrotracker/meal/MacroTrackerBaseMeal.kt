/*
 * Shared contract for meal list items, each exposing its macro tracker id and meal type.
 */
package com.velrodor.base.ui.delegates.macrotracker.meal

import com.velrodor.base.ui.delegates.mealswipe.MealType
import com.velrodor.base.ui.list.base.BaseDelegateItem

interface MacroTrackerBaseMeal : BaseDelegateItem {
    val macroTrackerId: Long
    val mealType: MealType
}
