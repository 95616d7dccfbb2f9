/*
 * Provides the navigation actions reachable from the account deletion screen as NavDirections
 * factories. The confirmation action carries only a destination id and no arguments. The global
 * actions pass their parameters unchanged to HomeDirections, which handles their arguments. The
 * private constructor leaves the companion functions as the only way in.
 */
package com.velrodor.feature.accountdeletion

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs

class AccountDeletionFragmentDirections private constructor() {
  companion object {
    fun actionAccountDeletionFragmentToAccountDeletionConfirmationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountDeletionFragment_to_accountDeletionConfirmationFragment)

    /**
     * Both values are forwarded as given, with no defaults or validation added here.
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
