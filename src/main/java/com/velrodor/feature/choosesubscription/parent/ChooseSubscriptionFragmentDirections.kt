package com.velrodor.feature.choosesubscription.parent

import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs

/**
 * Exposes the global actions reachable from the choose-subscription screen. Every function
 * forwards unchanged to HomeDirections, so each returns the same NavDirections that HomeDirections
 * builds. The private constructor leaves the companion functions as the only entry points.
 */
class ChooseSubscriptionFragmentDirections private constructor() {
  companion object {
    /**
     * Reopens this same screen with fresh values for both required arguments.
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
