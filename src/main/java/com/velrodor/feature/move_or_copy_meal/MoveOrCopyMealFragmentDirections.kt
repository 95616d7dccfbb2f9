/*
 * Exposes four global navigation actions for the move-or-copy-meal screen. Each one passes its
 * arguments unchanged to the matching HomeDirections factory, so the destinations and argument
 * encoding are decided there. The private constructor means the class is used only through its
 * companion functions.
 */
package com.velrodor.feature.move_or_copy_meal

import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs

class MoveOrCopyMealFragmentDirections private constructor() {
    companion object {
        fun actionGlobalChooseSubscriptionFragment(
                plusPageIsVisible: Boolean,
                openedFrom: String
        ): NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(
                plusPageIsVisible,
                openedFrom
        )

        fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
                HomeDirections.actionGlobalSupportFragment(args)

        fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
                HomeDirections.actionGlobalAddStepFragment(source)

        fun actionGlobalNotificationPermissionsFragment(): NavDirections =
                HomeDirections.actionGlobalNotificationPermissionsFragment()
    }
}
