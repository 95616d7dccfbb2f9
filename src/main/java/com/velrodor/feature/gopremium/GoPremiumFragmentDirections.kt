/*
 * Gives the Go Premium screen its navigation actions. Each one delegates to the matching global
 * action in HomeDirections and returns its NavDirections unchanged. The private constructor leaves
 * the companion functions as the only usable members.
 */
package com.velrodor.feature.gopremium

import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs

public class GoPremiumFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalChooseSubscriptionFragment(
      plusPageIsVisible: Boolean,
      openedFrom: String,
    ): NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible,
        openedFrom)

    public fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    public fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
