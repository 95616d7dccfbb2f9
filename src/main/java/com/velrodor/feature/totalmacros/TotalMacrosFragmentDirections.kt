/*
 * Lists the navigation actions available from the total macros screen. Each of the four functions
 * passes its parameters unchanged to the matching HomeDirections function and returns that
 * NavDirections.
 */
package com.velrodor.feature.totalmacros

import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs

/**
 * The private constructor means no instances can be made. Callers use only the companion
 * functions.
 */
class TotalMacrosFragmentDirections private constructor() {
    companion object {
        fun actionGlobalChooseSubscriptionFragment(
            plusPageIsVisible: Boolean,
            openedFrom: String,
        ): NavDirections =
            HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible, openedFrom)

        public fun actionGlobalSupportFragment(args: SupportArgs):
                NavDirections = HomeDirections.actionGlobalSupportFragment(args)

        public fun actionGlobalAddStepFragment(source: AddStepSource):
                NavDirections = HomeDirections.actionGlobalAddStepFragment(source)

        public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
            HomeDirections.actionGlobalNotificationPermissionsFragment()
    }
}
