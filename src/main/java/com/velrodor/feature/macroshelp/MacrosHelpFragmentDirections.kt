/*
 * Exposes global navigation actions for this screen by forwarding each call, with its arguments
 * unchanged, to HomeDirections, so callers get the same NavDirections that HomeDirections builds.
 */
package com.velrodor.feature.macroshelp

import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs

/**
 * The private constructor leaves the companion functions as the only way to use this type.
 */
class MacrosHelpFragmentDirections private constructor() {
  companion object {
    fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean,
        openedFrom: String): NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible,
        openedFrom)

    fun actionGlobalSupportFragment(args: SupportArgs): NavDirections = HomeDirections.actionGlobalSupportFragment(args)

    fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections = HomeDirections.actionGlobalAddStepFragment(source)

    fun actionGlobalNotificationPermissionsFragment(): NavDirections = HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
