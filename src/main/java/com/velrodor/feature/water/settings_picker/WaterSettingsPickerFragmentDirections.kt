/*
 * Exposes the global navigation actions available from the picker screen. Each one delegates to
 * HomeDirections with the same arguments, so routes and argument rules come from there. The
 * private constructor means callers only use the companion functions.
 */
package com.velrodor.feature.water.settings_picker

import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs

class WaterSettingsPickerFragmentDirections private constructor() {
    companion object {
        fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String): NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible, openedFrom)

        fun actionGlobalSupportFragment(args: SupportArgs): NavDirections = HomeDirections.actionGlobalSupportFragment(args)

        fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections = HomeDirections.actionGlobalAddStepFragment(source)

        fun actionGlobalNotificationPermissionsFragment(): NavDirections = HomeDirections.actionGlobalNotificationPermissionsFragment()
    }
}
