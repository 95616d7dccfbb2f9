package com.velrodor.feature.contactform

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs

/**
 * This class cannot be instantiated; all directions come from the companion object.
 */
class ContactFormFragmentDirections private constructor() {
  companion object {
    /**
     * Only the action id is passed; this destination takes no arguments.
     */
    fun actionContactFormFragmentToSupportConfirmationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ContactFormFragment_to_supportConfirmationFragment)

    /**
     * Navigate to the [ChooseSubscriptionFragment]
     *
     * @param plusPageIsVisible: Determine whether the Plus subscription page or NoPlus subscription
     * page should be visible. True = plus page visible, False = noPlus page visible.
     * @param openedFrom: The fragment the user initiated purchase in
     */
    fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String):
        NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible,
        openedFrom)

    /**
     * Navigate to the [SupportFragment]
     *
     * @param args Data class holding the user's support choices
     */
    fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    /**
     * Navigate to the [AddStepFragment]
     *
     * @param source [AddStepSource]
     */
    fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    /**
     * Like the other global actions here, this delegates to HomeDirections, so it opens the same
     * destination from this fragment.
     */
    fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
