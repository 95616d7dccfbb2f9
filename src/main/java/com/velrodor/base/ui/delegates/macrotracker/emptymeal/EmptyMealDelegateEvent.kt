/*
 * Events the empty meal row can send: a tap, carrying the row's item.
 */
package com.velrodor.base.ui.delegates.macrotracker.emptymeal

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class EmptyMealDelegateEvent : DelegateEvent {
    data class OnAddMealButtonClicked(val item: UiEmptyMeal) : EmptyMealDelegateEvent()
}
