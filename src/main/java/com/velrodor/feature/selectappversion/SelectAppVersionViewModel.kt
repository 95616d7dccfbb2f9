/*
 * Decides where the select-app-version screen leads, based on the user's choice and on whether
 * notifications are enabled. The fragment first sends OnViewCreated, whose flag is stored and then
 * read by each later click. Premium posts two commands: the next screen (macro tracker if
 * notifications are enabled, notification permissions otherwise), then choose-subscription with
 * the plus page visible. Free posts only the next-screen command.
 */
package com.velrodor.feature.selectappversion

import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.feature.selectappversion.interaction.SelectAppVersionAction
import com.velrodor.feature.selectappversion.interaction.SelectAppVersionAction.OnFreeVersionClicked
import com.velrodor.feature.selectappversion.interaction.SelectAppVersionAction.OnGoPremiumClicked
import com.velrodor.feature.selectappversion.interaction.SelectAppVersionAction.OnViewCreated
import com.velrodor.feature.selectappversion.interaction.SelectAppVersionCommand
import com.velrodor.feature.selectappversion.interaction.SelectAppVersionCommand.NavigateToChooseSubscriptionFragment
import com.velrodor.feature.selectappversion.interaction.SelectAppVersionCommand.NavigateToMacroTrackerFragment
import com.velrodor.feature.selectappversion.interaction.SelectAppVersionCommand.NavigateToNotificationsPermissionsFragment

class SelectAppVersionViewModel : InteractionViewModel<SelectAppVersionCommand, SelectAppVersionAction>() {
    /**
     * Starts false, so a click handled before OnViewCreated arrives routes to the
     * notification-permissions screen.
     */
    private var areNotificationsEnabled = false

    /**
     * Used as an expression: every branch yields Unit, including the assignment block.
     */
    override fun onAction(action: SelectAppVersionAction) = when (action) {
        is OnGoPremiumClicked -> onGoPremiumClicked()
        is OnFreeVersionClicked -> onFreeVersionClicked()
        is OnViewCreated -> {
            areNotificationsEnabled = action.areNotificationsEnabled
        }
    }

    private fun onGoPremiumClicked() {
        if (areNotificationsEnabled) {
            // Example: with notifications enabled this posts NavigateToMacroTrackerFragment, then
            // NavigateToChooseSubscriptionFragment(true). The fragment handles each with its own
            // navigate call.
            postDisposableCommands(
                NavigateToMacroTrackerFragment,
                NavigateToChooseSubscriptionFragment(plusPageIsVisible = true)
            )
        } else {
            postDisposableCommands(
                NavigateToNotificationsPermissionsFragment,
                NavigateToChooseSubscriptionFragment(plusPageIsVisible = true)
            )
        }
    }

    /**
     * The same split as premium, but without the choose-subscription command, so only one
     * navigation follows.
     */
    private fun onFreeVersionClicked() {
        if (areNotificationsEnabled) {
            postDisposableCommands(NavigateToMacroTrackerFragment)
        } else {
            postDisposableCommands(NavigateToNotificationsPermissionsFragment)
        }
    }
}
