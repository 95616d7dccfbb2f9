/*
 * Builds a NotificationPermissionsViewModel whose only dependency, AppStorage, is taken from the
 * Kodein DirectDI; the object has the same two-argument function shape as the other view model
 * factories.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.preferences.AppStorage
import com.velrodor.feature.notification.notification_permissions.NotificationPermissionsViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object NotificationPermissionsViewModelFactory : (DirectDI, SavedStateHandle) -> NotificationPermissionsViewModel {
    override fun invoke(di: DirectDI, handle: SavedStateHandle): NotificationPermissionsViewModel =
        NotificationPermissionsViewModel(
            di.instance<AppStorage>()
        )
}
