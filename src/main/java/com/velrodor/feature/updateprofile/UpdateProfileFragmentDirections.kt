/*
 * Lists the navigation targets reachable from the update-profile screen. One action leads to the
 * account-deletion feedback screen and carries no arguments. The other four forward to the
 * matching HomeDirections global actions and pass their arguments through unchanged.
 */
package com.velrodor.feature.updateprofile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class UpdateProfileFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections wraps just the action id, with an empty argument bundle.
     */
    fun actionUpdateProfileFragmentToAccountDeletionFeedbackFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_updateProfileFragment_to_accountDeletionFeedbackFragment)

    /**
     * Passes both parameters straight through to the global subscription action.
     */
    fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String):
        NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible,
        openedFrom)

    fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
