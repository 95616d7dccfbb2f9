/*
 * Builds a NotificationInboxViewModel from a Kodein DirectDI. It is a singleton object typed as a
 * function of DirectDI and SavedStateHandle, so it fits wherever that factory shape is expected.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.mapper.notificationinbox.NotificationInboxUiMapper
import com.velrodor.base.datasource.repository.NotificationsRepository
import com.velrodor.feature.main.helper.NotificationBadgeHelper
import com.velrodor.feature.notification.notification_inbox.NotificationInboxHelper
import com.velrodor.feature.notification.notification_inbox.NotificationInboxViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object NotificationInboxViewModelFactory : (DirectDI, SavedStateHandle) -> NotificationInboxViewModel {
    /**
     * Each di.instance call resolves its binding right away, in argument order, so a missing
     * binding makes Kodein throw here rather than inside the view model.
     */
    override fun invoke(di: DirectDI, handle: SavedStateHandle): NotificationInboxViewModel =
        NotificationInboxViewModel(
            di.instance<NotificationsRepository>(),
            di.instance<NotificationInboxUiMapper>(),
            di.instance<NotificationInboxHelper>(),
            di.instance<NotificationBadgeHelper>()
        )
}
