/*
 * Events a meal-prep row emits: EditClicked carries the tapped item.
 */
package com.velrodor.base.ui.delegates.mealprep

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class MealPrepDelegateEvent : DelegateEvent {

  data class EditClicked(val item: UiMealPrep) : MealPrepDelegateEvent()
}
