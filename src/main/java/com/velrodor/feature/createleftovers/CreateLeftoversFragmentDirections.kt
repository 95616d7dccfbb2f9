/*
 * Gives this screen four navigation actions, each forwarding its arguments unchanged to the
 * HomeDirections function of the same name and returning that NavDirections.
 */
package com.velrodor.feature.createleftovers

import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs

/**
 * The private constructor blocks instances, so callers can only use the companion functions.
 */
class CreateLeftoversFragmentDirections private constructor() {
    companion object {
        fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String):
                NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(
                plusPageIsVisible, openedFrom)

        fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
                HomeDirections.actionGlobalSupportFragment(args)

        fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
                HomeDirections.actionGlobalAddStepFragment(source)

        /**
         * Takes no arguments, so it returns whatever
         * HomeDirections.actionGlobalNotificationPermissionsFragment returns, with nothing passed
         * to it.
         */
        fun actionGlobalNotificationPermissionsFragment(): NavDirections =
                HomeDirections.actionGlobalNotificationPermissionsFragment()
    }
}
