/*
 * LaunchIntent carries the view model's ready-built settings Intent to the view to start.
 */
package com.velrodor.feature.notification.notification_permissions.interaction

import android.content.Intent
import com.velrodor.base.ui.components.viewmodel.ViewCommand

sealed class NotificationPermissionsCommand : ViewCommand {

    data class LaunchIntent(val intent: Intent) : NotificationPermissionsCommand()

}
