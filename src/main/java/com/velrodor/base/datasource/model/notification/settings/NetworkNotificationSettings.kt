/*
 * Wraps the notification settings payload under a single data field.
 */
package com.velrodor.base.datasource.model.notification.settings

data class NetworkNotificationSettings(
    val data: NetworkNotificationSettingsData
)
