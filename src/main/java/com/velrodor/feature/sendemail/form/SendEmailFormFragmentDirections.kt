/*
 * Supplies navigation targets for the email form screen: one local action to the result screen,
 * plus pass-throughs to global actions defined in HomeDirections, so those can also be reached
 * through this class.
 */
package com.velrodor.feature.sendemail.form

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs

@Suppress("ClassName")
class SendEmailFormFragmentDirections private constructor() {

    /**
     * All factory functions live in the companion and are called without an instance; the private
     * constructor stops anyone creating one.
     */
    companion object {

        /**
         * Carries no arguments, so the result screen receives only the action id.
         */
        fun actionSendEmailFormFragmentToSendEmailResultFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_sendEmailFormFragment_to_sendEmailResultFragment)

        fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String): NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible, openedFrom)

        fun actionGlobalSupportFragment(args: SupportArgs): NavDirections = HomeDirections.actionGlobalSupportFragment(args)

        fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections = HomeDirections.actionGlobalAddStepFragment(source)

        fun actionGlobalNotificationPermissionsFragment(): NavDirections = HomeDirections.actionGlobalNotificationPermissionsFragment()

    }

}
