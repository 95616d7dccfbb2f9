/*
 * Exposes global navigation actions to this screen by forwarding each call, with the same
 * arguments, to HomeDirections. Callers therefore get the same NavDirections they would get from
 * the home graph. The private constructor leaves the companion functions as the only way to use
 * the class.
 */
package com.velrodor.feature.notification.notification_settings

import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs

class NotificationSettingsFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean,
        openedFrom: String): NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(
        plusPageIsVisible, openedFrom)

    public fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    public fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    /**
     * This action takes no arguments and so needs nothing from the caller.
     */
    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
