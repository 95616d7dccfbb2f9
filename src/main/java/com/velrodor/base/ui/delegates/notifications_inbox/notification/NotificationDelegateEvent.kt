/*
 * Events a notification row reports, a tap on its details or its swipe reveal opening, each
 * carrying that item.
 */
package com.velrodor.base.ui.delegates.notifications_inbox.notification

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class NotificationDelegateEvent: DelegateEvent{
    data class OnItemClick(val item: UiNotification) : NotificationDelegateEvent()
    data class OnSwipeOpen(val item: UiNotification) : NotificationDelegateEvent()
}
