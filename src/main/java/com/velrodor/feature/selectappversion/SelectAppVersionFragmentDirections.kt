/*
 * Builds the NavDirections objects for navigation actions that leave the select-app-version
 * screen. The private constructor means callers only reach the companion factory functions. The
 * tutorial-to-macro-tracker action carries an optional MacroTrackerArgs in its bundle under
 * "args". The notification-permissions action carries no arguments, and the four global actions
 * are forwarded unchanged to HomeDirections.
 */
package com.velrodor.feature.selectappversion

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.macrotracker.model.MacroTrackerArgs
import com.velrodor.feature.support.model.SupportArgs
import java.io.Serializable

class SelectAppVersionFragmentDirections private constructor() {

    /**
     * As a data class, two instances compare equal when their args are equal. Args default to
     * null, so the action can be created without a payload.
     */
    private data class ActionTutorialFragmentToMacroTrackerFragment(
        val args: MacroTrackerArgs? = null
    ) : NavDirections {
        override
        fun getActionId() = R.id.action_tutorialFragment_to_macroTrackerFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override
        /**
         * Checks at runtime whether MacroTrackerArgs is Parcelable or Serializable and stores args
         * under "args" the matching way, with Parcelable checked first. Each cast is reached only
         * after its isAssignableFrom check passes. A null args is still written under the key. If
         * MacroTrackerArgs is neither type, the returned bundle is empty.
         */
        fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(MacroTrackerArgs::class.java)) {
                    result.putParcelable("args", this.args as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(MacroTrackerArgs::class.java)) {
                    result.putSerializable("args", this.args as Serializable?)
            }
                return result
        }
    }

    companion object {
        /**
         * The fragment calls this with no argument, so its bundle holds a null "args" entry, or no
         * entry if MacroTrackerArgs is neither Parcelable nor Serializable.
         */
        fun actionTutorialFragmentToMacroTrackerFragment(
            args: MacroTrackerArgs? = null
    ): NavDirections =
            ActionTutorialFragmentToMacroTrackerFragment(args)

        fun actionSelectAppVersionFragmentToNotificationPermissionsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_selectAppVersionFragment_to_notificationPermissionsFragment)

        /**
         * Passes both values straight through to HomeDirections and returns whatever it builds.
         */
        fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String):
                NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible, openedFrom)

        fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
                HomeDirections.actionGlobalSupportFragment(args)

        fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
                HomeDirections.actionGlobalAddStepFragment(source)

        fun actionGlobalNotificationPermissionsFragment(): NavDirections =
                HomeDirections.actionGlobalNotificationPermissionsFragment()
    }
}
