/*
 * Gives the confirmation screen typed navigation to four global destinations. Each function passes
 * its arguments unchanged to the matching HomeDirections function and returns that NavDirections.
 */
package com.velrodor.feature.accountdeletion.confirmation

import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs

/**
 * The private constructor means the companion functions are the only way to use this class.
 */
class AccountDeletionConfirmationFragmentDirections private constructor() {
  companion object {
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
