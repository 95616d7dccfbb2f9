/*
 * Events a meal row emits: clear carries its UiMeal, add meal carries nothing.
 */
package com.velrodor.base.ui.delegates.meal

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class MealDelegateEvent : DelegateEvent {
    data class OnClearIconClicked(val item: UiMeal) : MealDelegateEvent()

    object OnAddMealClicked : MealDelegateEvent()
}
