/*
 * Lists the global navigation actions that can be reached from the add-step screen. Each method
 * only forwards its arguments to the same-named HomeDirections action and returns that
 * NavDirections. The private constructor means callers reach them only through the companion
 * object.
 */
package com.velrodor.feature.addstep

import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs

public class AddStepFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String): NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible, openedFrom)

    public fun actionGlobalSupportFragment(args: SupportArgs): NavDirections = HomeDirections.actionGlobalSupportFragment(args)

    /**
     * Lets this screen open another add-step screen with a new source.
     */
    public fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections = HomeDirections.actionGlobalAddStepFragment(source)

    public fun actionGlobalNotificationPermissionsFragment(): NavDirections = HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
