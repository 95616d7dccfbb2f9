/*
 * Lists every user event the notification settings screen can emit; because the class is sealed, a
 * `when` over these objects can be exhaustive without an `else` branch.
 */
package com.velrodor.feature.notification.notification_settings.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction

/**
 * Each subtype is a data object without fields, so a switch event names only which switch changed,
 * not its new value.
 */
sealed class NotificationSettingsAction : ViewAction {

    // region Back navigation

    data object OnWarningClick : NotificationSettingsAction()

    data object OnBackClick : NotificationSettingsAction()

    // endregion

    // region SwitchChange

    data object OnMacroTrackerReminderSwitchChange : NotificationSettingsAction()

    data object OnNewMealPlanSwitchChange : NotificationSettingsAction()

    data object OnNewRecipeSwitchChange : NotificationSettingsAction()

    data object OnOtherSwitchChange : NotificationSettingsAction()

    data object OnSaveSettings : NotificationSettingsAction()

    // endregion

}
