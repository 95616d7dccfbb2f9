/*
 * Lists the navigation actions the serving-size screen can take. Each one passes its arguments
 * unchanged to the matching global action on HomeDirections and returns that NavDirections. The
 * private constructor leaves only the companion functions usable.
 */
package com.velrodor.feature.recipedetails.changeservingsize

import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs

class ChangeServingSizeFragmentDirections private constructor() {

    companion object {

        /**
         * Both values pass straight through, with no defaults or checks added here.
         */
        fun actionGlobalChooseSubscriptionFragment(
            plusPageIsVisible: Boolean,
            openedFrom: String
        ): NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(
            plusPageIsVisible,
            openedFrom
        )

        fun actionGlobalSupportFragment(
            args: SupportArgs
        ): NavDirections = HomeDirections.actionGlobalSupportFragment(
            args
        )

        fun actionGlobalAddStepFragment(
            source: AddStepSource
        ): NavDirections = HomeDirections.actionGlobalAddStepFragment(
            source
        )

        fun actionGlobalNotificationPermissionsFragment(): NavDirections =
            HomeDirections.actionGlobalNotificationPermissionsFragment()
    }
}
