/*
 * Events ActivityLevelDelegate emits; a click carries the full UiActivityLevel, including its
 * isSelected value.
 */
package com.velrodor.base.ui.delegates.calculatemymacros.activitylevel

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class ActivityLevelEvent : DelegateEvent {
    data class OnItemClicked(val item: UiActivityLevel) : ActivityLevelEvent()
}
