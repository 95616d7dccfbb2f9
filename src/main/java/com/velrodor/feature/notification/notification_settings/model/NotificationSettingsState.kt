/*
 * Holds the screen's render state; the defaults mean the progress view is shown and no settings
 * are loaded yet.
 */
package com.velrodor.feature.notification.notification_settings.model

import com.velrodor.base.datasource.model.notification.settings.NetworkNotificationSettingsData

data class NotificationSettingsState(
    val isProgressViewVisible: Boolean = true,
    val settings: NetworkNotificationSettingsData? = null,
)
