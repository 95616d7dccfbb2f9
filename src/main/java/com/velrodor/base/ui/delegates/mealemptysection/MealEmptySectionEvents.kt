/*
 * Callback a host implements to react to an empty section's add-meal click.
 */
package com.velrodor.base.ui.delegates.mealemptysection

interface MealEmptySectionEvents {
    fun onAddMealClicked(item: UiMealEmptySection)
}
