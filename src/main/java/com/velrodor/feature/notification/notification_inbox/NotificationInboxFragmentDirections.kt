/*
 * Builds the navigation directions for every action that leaves the notification inbox screen. The
 * companion factories return one of three kinds of result: a plain action id when no arguments are
 * needed, a private data class that packs its arguments into a Bundle, or a global action taken
 * from HomeDirections. A caller passes the returned NavDirections to navigation, which reads the
 * action id and the argument Bundle. Destinations read the values back by the same string keys
 * used here.
 */
package com.velrodor.feature.notification.notification_inbox

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.support.model.SupportArgs
import java.io.Serializable

class NotificationInboxFragmentDirections private constructor() {
    /**
     * As a data class, two instances with equal arguments compare equal.
     */
    private data class ActionNotificationInboxFragmentToRecipeDetailsFragment(
        val recipeDetailsArgs: RecipeDetailsArgs
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_notificationInboxFragment_to_recipeDetailsFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // The interface check happens at runtime and Parcelable is tried first, so a type
                // that implements both Parcelable and Serializable is stored as a Parcelable.
                if (Parcelable::class.java.isAssignableFrom(RecipeDetailsArgs::class.java)) {
                    result.putParcelable("recipeDetailsArgs", this.recipeDetailsArgs as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RecipeDetailsArgs::class.java)
                    ) {
                    result.putSerializable("recipeDetailsArgs", this.recipeDetailsArgs as Serializable)
                } else {
                    // This is thrown only when getArguments runs, not when the directions object
                    // is built.
                    throw UnsupportedOperationException(RecipeDetailsArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ActionNotificationInboxFragmentToChooseSubscriptionFragment(
        val plusPageIsVisible: Boolean,
        val openedFrom: String
    ) : NavDirections {
        override fun getActionId(): Int =
                R.id.action_notificationInboxFragment_to_chooseSubscriptionFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                // The keys "plusPageIsVisible" and "openedFrom" are the names the subscription
                // screen reads these values under.
                result.putBoolean("plusPageIsVisible", this.plusPageIsVisible)
                result.putString("openedFrom", this.openedFrom)
                return result
            }
    }

    companion object {
        /**
         * No arguments are attached, so the destination gets only the action id.
         */
        fun actionNotificationInboxFragmentToNotificationSettingsFragment(): NavDirections =
                ActionOnlyNavDirections(
                R.id.action_notificationInboxFragment_to_notificationSettingsFragment)

        fun actionNotificationInboxFragmentToMealPlanFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_notificationInboxFragment_to_mealPlanFragment)

        fun actionNotificationInboxFragmentToRecipeDetailsFragment(recipeDetailsArgs: RecipeDetailsArgs):
                NavDirections = ActionNotificationInboxFragmentToRecipeDetailsFragment(recipeDetailsArgs)

        fun actionNotificationInboxFragmentToChooseSubscriptionFragment(plusPageIsVisible: Boolean,
                openedFrom: String): NavDirections =
                ActionNotificationInboxFragmentToChooseSubscriptionFragment(plusPageIsVisible,
                openedFrom)

        /**
         * Global actions are delegated to HomeDirections, so the same action id and argument
         * packing are used wherever they are started from.
         */
        fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String):
                NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible,
                openedFrom)

        fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
                HomeDirections.actionGlobalSupportFragment(args)

        fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
                HomeDirections.actionGlobalAddStepFragment(source)

        fun actionGlobalNotificationPermissionsFragment(): NavDirections =
                HomeDirections.actionGlobalNotificationPermissionsFragment()
    }
}
