/*
 * Lists the navigation actions the add grocery item screen can trigger. Each one passes its
 * arguments unchanged to the matching global action in HomeDirections and returns the
 * NavDirections it builds.
 */
package com.velrodor.feature.addgroceryitem.add

import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs

/**
 * The constructor is private, so the companion functions are the only way to use this class.
 */
public class AddGroceryItemFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean,
        openedFrom: String): NavDirections =
        HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible, openedFrom)

    public fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    public fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
