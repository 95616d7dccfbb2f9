/*
 * The screen's only action carries the package and channel that fill the settings Intent's extras.
 */
package com.velrodor.feature.notification.notification_permissions.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction

sealed class NotificationPermissionsAction : ViewAction {
    data class OnOpenPermissionButtonClick(
        val packageName: String,
        val channelId: String
    ) : NotificationPermissionsAction()

}
