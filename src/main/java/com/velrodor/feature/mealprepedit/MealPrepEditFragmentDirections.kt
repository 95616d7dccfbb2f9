/*
 * Lists the navigation actions open from the meal prep edit screen. Each one passes its arguments
 * unchanged to the matching HomeDirections factory and returns the NavDirections it gets back. The
 * private constructor means only the companion functions are used.
 */
package com.velrodor.feature.mealprepedit

import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs

class MealPrepEditFragmentDirections private constructor() {
  companion object {
    fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom:
        String): NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible,
        openedFrom)

    fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
