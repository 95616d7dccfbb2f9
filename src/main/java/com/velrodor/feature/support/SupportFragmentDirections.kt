/*
 * Supplies navigation actions from the support screen. One local action leads to the confirmation
 * screen and takes no arguments, and four global actions delegate to HomeDirections with their
 * parameters unchanged.
 */
package com.velrodor.feature.support

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs

/**
 * The private constructor prevents instances, so only the companion functions are used.
 */
class SupportFragmentDirections private constructor() {
  companion object {
    /**
     * Builds a fixed action with no arguments, so the target receives an empty argument set.
     */
    fun actionSupportFragmentToSupportConfirmationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_SupportFragment_to_supportConfirmationFragment)

    fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean,
        openedFrom: String): NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(
            plusPageIsVisible, openedFrom)

    fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
