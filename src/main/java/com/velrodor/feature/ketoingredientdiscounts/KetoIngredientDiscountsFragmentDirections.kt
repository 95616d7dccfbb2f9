/*
 * Gives this screen named access to four global navigation actions. Each call is passed straight
 * to the app-wide HomeDirections and its result returned unchanged. This lets destinations
 * reachable from anywhere be built through this fragment's own directions class. The private
 * constructor leaves only the companion functions usable.
 */
package com.velrodor.feature.ketoingredientdiscounts

import com.velrodor.HomeDirections
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs

internal class KetoIngredientDiscountsFragmentDirections private constructor() {
    companion object {
        fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String) =
            HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible, openedFrom)

        fun actionGlobalSupportFragment(
            args: SupportArgs
        ) = HomeDirections.actionGlobalSupportFragment(args)

        fun actionGlobalAddStepFragment(source: AddStepSource) = HomeDirections.actionGlobalAddStepFragment(source)

        fun actionGlobalNotificationPermissionsFragment() = HomeDirections.actionGlobalNotificationPermissionsFragment()
    }
}
