/*
 * Lists the navigation instructions the version-selection view model sends back to its screen;
 * only the subscription one carries data, a plus-page visibility flag.
 */
package com.velrodor.feature.selectappversion.interaction

import com.velrodor.base.ui.components.viewmodel.ViewCommand

sealed class SelectAppVersionCommand : ViewCommand {

    data class NavigateToChooseSubscriptionFragment(val plusPageIsVisible: Boolean) : SelectAppVersionCommand()

    object NavigateToNotificationsPermissionsFragment : SelectAppVersionCommand()

    object NavigateToMacroTrackerFragment : SelectAppVersionCommand()

}
