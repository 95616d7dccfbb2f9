/*
 * Supplies the NavDirections this screen can navigate with. The help-screen action belongs to this
 * screen. The four global actions forward their arguments unchanged to HomeDirections, so callers
 * on this screen reach app-wide destinations through the same object.
 */
package com.velrodor.feature.mymacrosentermanually

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs

class MyMacrosEnterManuallyFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections carries only the action id, so the help screen receives no
     * arguments.
     */
    fun actionMyMacrosEnterManuallyFragmentToMacrosHelpFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myMacrosEnterManuallyFragment_to_macrosHelpFragment)

    public fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String):
        NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible,
        openedFrom)

    public fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    public fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
