/*
 * Taps reported by MealGroupDelegate: OnGroupClick for the row, and OnAddClick for the add button
 * together with the button's view.
 */
package com.velrodor.base.ui.delegates.group

import android.view.View
import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class MealGroupDelegateEvent : DelegateEvent {

    data class OnAddClick(val group: UiMealGroup, val addAnchorView: View) : MealGroupDelegateEvent()

    data class OnGroupClick(val group: UiMealGroup) : MealGroupDelegateEvent()
}
