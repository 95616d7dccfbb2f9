/*
 * Wraps one inbox notification as the item type for notification paging.
 */
package com.velrodor.base.datasource.paging

import com.velrodor.base.datasource.model.notification.inbox.NetworkNotificationInboxData

data class NotificationInboxPagingResult(
    val data: NetworkNotificationInboxData,
)
