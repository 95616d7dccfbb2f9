/*
 * Lists the navigation actions that can be started from the add-review screen. Each function
 * passes its arguments unchanged to the matching HomeDirections function and returns that
 * NavDirections. The private constructor means only these companion functions are used.
 */
package com.velrodor.feature.add_review

import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs

public class AddReviewFragmentDirections private constructor() {
    public companion object {
        public
                fun
                /**
                 * Both arguments are forwarded in the same order to HomeDirections.
                 */
                actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean,
                openedFrom: String): NavDirections =
                    HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible, openedFrom)


        public
                fun
                actionGlobalSupportFragment(args: SupportArgs): NavDirections =
                    HomeDirections.actionGlobalSupportFragment(args)


        public
                fun
                actionGlobalAddStepFragment(source: AddStepSource): NavDirections = HomeDirections.actionGlobalAddStepFragment(source)


        public
                fun
                /**
                 * Takes no arguments, so nothing from this screen is handed to that destination.
                 */
                actionGlobalNotificationPermissionsFragment(): NavDirections =
                    HomeDirections.actionGlobalNotificationPermissionsFragment()

    }
}
