/*
 * Holds the notification inbox screen state: optional paged list items, a progress flag that
 * starts visible, optional error text, and an error-button flag.
 */
package com.velrodor.feature.notification.notification_inbox.model

import androidx.paging.PagingData
import com.velrodor.base.string.RString
import com.velrodor.base.ui.list.base.BaseDelegateItem

data class NotificationInboxUiState(
    val items: PagingData<BaseDelegateItem>? = null,
    val progressViewIsVisible: Boolean = true,
    val errorMessage: RString? = null,
    val shouldShowErrorButton: Boolean = false
)
