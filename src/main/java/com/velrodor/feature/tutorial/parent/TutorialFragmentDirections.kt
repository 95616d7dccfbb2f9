/*
 * Builds the NavDirections used to leave the tutorial screen. One direction goes to app-version
 * selection with no arguments. Another goes to what's new and carries WhatsNewArgs in a Bundle.
 * The global actions are passed straight through to HomeDirections.
 */
package com.velrodor.feature.tutorial.parent

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs
import com.velrodor.feature.whats_new.model.WhatsNewArgs
import java.io.Serializable

/**
 * The private constructor prevents instances, so callers use only the companion factories.
 */
class TutorialFragmentDirections private constructor() {
    companion object {
        fun actionTutorialFragmentToSelectAppVersionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_tutorialFragment_to_selectAppVersionFragment)

        fun actionTutorialFragmentToWhatsNewCookbookFragment(
            args: WhatsNewArgs,
        ): NavDirections =
            ActionTutorialFragmentToWhatsNewCookbookFragment(args)

        fun actionGlobalChooseSubscriptionFragment(
            plusPageIsVisible: Boolean,
            openedFrom: String
        ) = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible, openedFrom)

        fun actionGlobalSupportFragment(
            args: SupportArgs
        ) = HomeDirections.actionGlobalSupportFragment(args)

        fun actionGlobalAddStepFragment(
            source: AddStepSource
        ) = HomeDirections.actionGlobalAddStepFragment(source)

        fun actionGlobalNotificationPermissionsFragment() =
            HomeDirections.actionGlobalNotificationPermissionsFragment()
    }

    /**
     * As a data class, two directions with equal args compare equal.
     */
    private data class ActionTutorialFragmentToWhatsNewCookbookFragment(
        val args: WhatsNewArgs
    ) : NavDirections {
        override fun getActionId(): Int =
            R.id.action_tutorialFragment_to_whatsNewCookbookFragment

        /**
         * The casts below are guarded by runtime type checks, so this warning is silenced.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // The args go under the "args" key, so the destination must read that key.
                // Parcelable is tried first, then Serializable.
                if (Parcelable::class.java.isAssignableFrom(WhatsNewArgs::class.java)) {
                    result.putParcelable("args", this.args as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(WhatsNewArgs::class.java)) {
                    result.putSerializable("args", this.args as Serializable)
                } else {
                    // The exception is raised only when navigation requests the arguments, not
                    // when the direction is created.
                    throw UnsupportedOperationException(
                        WhatsNewArgs::class.java.name +
                                " must implement Parcelable or Serializable or must be an" +
                                " Enum."
                    )
                }
                return result
            }
    }
}
