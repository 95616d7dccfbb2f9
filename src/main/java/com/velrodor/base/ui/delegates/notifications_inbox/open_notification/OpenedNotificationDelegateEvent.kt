/*
 * Events sent by opened-notification rows; OnItemClick carries the tapped item itself.
 */
package com.velrodor.base.ui.delegates.notifications_inbox.open_notification

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class OpenedNotificationDelegateEvent : DelegateEvent {
    data class OnItemClick(
        val item: UiOpenedNotification
    ) : OpenedNotificationDelegateEvent()
}
