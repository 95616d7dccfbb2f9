package com.velrodor.base.util.navigation

import android.os.Parcelable
import com.velrodor.base.ui.delegates.mealswipe.MealType
import kotlinx.parcelize.Parcelize

/**
 * Where a screen was opened from, parcelable so it fits in bundles. Meal plan and tracker cases
 * carry day and meal type.
 */
sealed class NavigationContext : Parcelable {
    @Parcelize
    data class MealPlan(val day: String, val mealType: MealType) : NavigationContext()

    @Parcelize
    data class MacroTracker(val macroTrackerId: Long, val day: String, val mealType: MealType) : NavigationContext()

    @Parcelize
    object Recipes : NavigationContext()
}
