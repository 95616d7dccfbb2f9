/*
 * Builds a NotificationSettingsViewModel from a NotificationsRepository and an IntentFactory, both
 * resolved from the Kodein DirectDI when invoked; the object has the shared two-argument function
 * shape, so callers can pass it as a factory.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.repository.NotificationsRepository
import com.velrodor.base.util.IntentFactory
import com.velrodor.feature.notification.notification_settings.NotificationSettingsViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object NotificationSettingsViewModelFactory : (DirectDI, SavedStateHandle) -> NotificationSettingsViewModel {
    override fun invoke(di: DirectDI, handle: SavedStateHandle): NotificationSettingsViewModel =
        NotificationSettingsViewModel(
            di.instance<NotificationsRepository>(),
            di.instance<IntentFactory>(),
        )
}
