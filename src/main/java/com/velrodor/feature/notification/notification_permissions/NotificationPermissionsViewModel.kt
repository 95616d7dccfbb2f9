/*
 * Turns the permissions screen's button click into a command that opens the system notification
 * settings for one app package and channel. Constructing the view model marks the screen as shown
 * in AppStorage. Later, each OnOpenPermissionButtonClick action builds a settings Intent, which is
 * posted as a LaunchIntent command through postDisposableCommands.
 */
package com.velrodor.feature.notification.notification_permissions

import android.content.Intent
import android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
import android.provider.Settings.EXTRA_APP_PACKAGE
import android.provider.Settings.EXTRA_CHANNEL_ID
import com.velrodor.base.datasource.preferences.AppStorage
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.feature.notification.notification_permissions.interaction.NotificationPermissionsAction
import com.velrodor.feature.notification.notification_permissions.interaction.NotificationPermissionsCommand

class NotificationPermissionsViewModel(private val appStorage: AppStorage) :
    InteractionViewModel<NotificationPermissionsCommand, NotificationPermissionsAction>() {

    init {
        // Runs once per view model instance, at construction, before any action is handled.
        appStorage.notificationPermissionsScreenHasBeenShown()
    }

    override fun onAction(action: NotificationPermissionsAction) {
        when (action) {
            is NotificationPermissionsAction.OnOpenPermissionButtonClick -> {
                onOpenPermissionButtonClick(action.packageName, action.channelId)
            }
        }
    }

    private fun onOpenPermissionButtonClick(packageName: String, channelId: String) {
        // FLAG_ACTIVITY_NEW_TASK lets this Intent start from a context that is not an activity.
        val intent = Intent(ACTION_APP_NOTIFICATION_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(EXTRA_APP_PACKAGE, packageName)
            .putExtra(EXTRA_CHANNEL_ID, channelId)
        postDisposableCommands(NotificationPermissionsCommand.LaunchIntent(intent))
    }

}
