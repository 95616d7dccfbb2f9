/*
 * Builds the navigation directions for leaving the More screen. Each local action wraps one action
 * id from R in an ActionOnlyNavDirections, which carries no arguments. The global actions forward
 * their arguments to HomeDirections, so callers reach app-wide destinations through the same
 * object as the local ones.
 */
package com.velrodor.feature.more

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs

/**
 * The private constructor prevents instances, so every builder is reached through the companion.
 */
class MoreFragmentDirections private constructor() {
    companion object {
        fun actionMoreFragmentToMyMacrosFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreFragment_to_myMacrosFragment)

        fun actionMoreFragmentToSupportWebViewFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreFragment_to_supportWebViewFragment)

        fun actionMoreFragmentToUpdateProfileFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreFragment_to_updateProfileFragment)

        fun actionMoreFragmentToManageSubscriptionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreFragment_to_manageSubscriptionFragment)
        fun actionMoreFragmentToMealPrepFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreFragment_to_mealPrepFragment)
        fun actionMoreFragmentToKetoIngredientDiscountsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreFragment_to_ketoIngredientDiscountsFragment)
        fun actionMoreFragmentToNotificationSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreFragment_to_notificationSettingsFragment)

        /**
         * Both values pass unchanged, and in the same order, to HomeDirections, which builds the
         * returned directions.
         */
        fun actionGlobalChooseSubscriptionFragment(
            plusPageIsVisible: Boolean,
            openedFrom: String,
        ) = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible, openedFrom)

        fun actionGlobalSupportFragment(
            args: SupportArgs,
        ) = HomeDirections.actionGlobalSupportFragment(args)

        fun actionGlobalAddStepFragment(
            source: AddStepSource,
        ) = HomeDirections.actionGlobalAddStepFragment(source)
        /**
         * Takes no arguments and returns whatever HomeDirections builds for the global permissions
         * action.
         */
        fun actionGlobalNotificationPermissionsFragment() = HomeDirections.actionGlobalNotificationPermissionsFragment()
    }
}
