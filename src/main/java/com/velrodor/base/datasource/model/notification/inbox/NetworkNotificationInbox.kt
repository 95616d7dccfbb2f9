/*
 * Pairs one page of inbox notification items with its paging metadata.
 */
package com.velrodor.base.datasource.model.notification.inbox

import com.velrodor.base.datasource.model.shortrecipe.NetworkPagedMeta

data class NetworkNotificationInbox(
    val data: List<NetworkNotificationInboxData>,
    val meta: NetworkPagedMeta
)
