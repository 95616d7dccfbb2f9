/*
 * Event that GoalDelegate emits when a goal row is tapped.
 */
package com.velrodor.base.ui.delegates.calculatemymacros.goal

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class GoalEvent : DelegateEvent {
    data class OnItemClicked(val item: UiGoal) : GoalEvent()
}
