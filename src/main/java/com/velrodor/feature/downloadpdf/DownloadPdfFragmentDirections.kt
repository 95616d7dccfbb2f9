/*
 * Exposes the global navigation actions available from this screen, each forwarding its arguments
 * unchanged to the matching HomeDirections factory and returning its NavDirections.
 */
package com.velrodor.feature.downloadpdf

import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs

/**
 * The private constructor means the class is never instantiated. Callers use only the companion
 * functions, for example DownloadPdfFragmentDirections.actionGlobalSupportFragment(args).
 */
internal class DownloadPdfFragmentDirections private constructor() {
  companion object {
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
