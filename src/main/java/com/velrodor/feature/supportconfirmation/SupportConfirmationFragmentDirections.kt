/*
 * Exposes four global navigation actions for the support confirmation screen, and each one passes
 * its arguments unchanged to the matching HomeDirections factory.
 */
package com.velrodor.feature.supportconfirmation

import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs

/**
 * The private constructor leaves only the companion functions usable.
 */
class SupportConfirmationFragmentDirections private constructor() {
    companion object {
        fun actionGlobalChooseSubscriptionFragment(
            plusPageIsVisible: Boolean,
            openedFrom: String
        ): NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(
                plusPageIsVisible, openedFrom)
        fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
    HomeDirections.actionGlobalSupportFragment(args)

        fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
    HomeDirections.actionGlobalAddStepFragment(source)

        fun actionGlobalNotificationPermissionsFragment(): NavDirections =
    HomeDirections.actionGlobalNotificationPermissionsFragment()
    }
}
