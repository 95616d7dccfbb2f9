/*
 * Lists the one-off effects the notification settings screen can be told to perform, as a sealed
 * hierarchy of `ViewCommand` types.
 */
package com.velrodor.feature.notification.notification_settings.interaction

import android.content.Intent
import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand

sealed class NotificationSettingsCommand : ViewCommand {

    data object NavigateBack : NotificationSettingsCommand()

    data object ShowUnsavedDataWarning : NotificationSettingsCommand()

    // region OneTime

    data class LaunchIntent(val intent: Intent) : NotificationSettingsCommand()

    data class ShowSnackbar(val message: RString) : NotificationSettingsCommand()

    // endregion

}
