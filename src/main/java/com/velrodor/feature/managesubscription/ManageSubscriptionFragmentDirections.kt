/*
 * Navigation directions for the manage-subscription screen. One local action opens the contact
 * form without arguments. The global actions forward their arguments unchanged to the matching
 * HomeDirections factories.
 */
package com.velrodor.feature.managesubscription

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs

/**
 * The private constructor means instances are never created; callers use only the companion
 * functions.
 */
class ManageSubscriptionFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections carries just the action id and an empty argument bundle.
     */
    fun actionManageSubscriptionFragmentToContactFormFragmentFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_manageSubscriptionFragment_to_contactFormFragmentFragment)

    fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String):
        NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible, openedFrom)

    fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
