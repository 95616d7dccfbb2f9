/*
 * Exposes four global navigation actions for the add-meal screen. Each one delegates to the
 * matching HomeDirections factory and returns its NavDirections with the arguments passed through
 * unchanged. The private constructor means these factories are reached only through the companion
 * object.
 */
package com.velrodor.feature.addmeal

import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs

class AddMealFragmentDirections private constructor() {
  public companion object {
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
