/*
 * Gives the result screen the global navigation actions by passing each call, with its arguments
 * unchanged, to HomeDirections. Callers therefore get the same NavDirections that the home graph
 * builds.
 */
package com.velrodor.feature.sendemail.result

import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs

/**
 * The private constructor means the class is used only through its companion functions.
 */
class SendEmailResultFragmentDirections private constructor() {
    companion object {
        fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String): NavDirections =
            HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible, openedFrom)

        fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
            HomeDirections.actionGlobalSupportFragment(args)

        fun actionGlobalAddStepFragment(
            source: AddStepSource
        ): NavDirections = HomeDirections.actionGlobalAddStepFragment(source)

        fun actionGlobalNotificationPermissionsFragment(): NavDirections =
            HomeDirections.actionGlobalNotificationPermissionsFragment()
    }
}
