/*
 * Defines the closed set of events the notification inbox screen reports as ViewAction values.
 * Because the class is sealed, a when over it can cover every case without an else branch.
 */
package com.velrodor.feature.notification.notification_inbox.interaction

import com.velrodor.base.extension.PagingDataAdapterData
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.delegates.notifications_inbox.notification.UiNotification
import com.velrodor.base.ui.delegates.notifications_inbox.open_notification.UiOpenedNotification

sealed class NotificationInboxAction : ViewAction {
    object OnRefreshSwiped : NotificationInboxAction()
    data class OnAdapterStateUpdated(val data: PagingDataAdapterData) : NotificationInboxAction()
    data class OnItemClick(val item: UiNotification) : NotificationInboxAction()
    /**
     * Click and swipe carry the same UiNotification type, so only the subclass tells the two
     * gestures apart.
     */
    data class OnItemSwipe(val item: UiNotification) : NotificationInboxAction()
    data class OnOpenedItemClick(val item: UiOpenedNotification) : NotificationInboxAction()
}
