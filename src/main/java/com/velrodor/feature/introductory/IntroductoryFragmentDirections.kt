/*
 * Builds the NavDirections used to leave the introductory screen, each pairing an action id with a
 * Bundle of arguments. The companion's factories are the entry points. Two of them wrap their
 * arguments in private data classes for destinations reached from this screen, and the global ones
 * hand off to HomeDirections. A new Bundle is built on every getArguments call, and the storage
 * form, Parcelable or Serializable, is chosen from the argument's declared class rather than from
 * the value.
 */
package com.velrodor.feature.introductory

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.calculatemymacros.parent.model.CalculateMyMacrosArgs
import com.velrodor.feature.macrotracker.model.MacroTrackerArgs
import com.velrodor.feature.support.model.SupportArgs
import java.io.Serializable

/**
 * The private constructor means no instances exist, so callers go through the companion.
 */
class IntroductoryFragmentDirections private constructor() {
  private data class ActionIntroductoryFragmentToCalculateMyMacrosFragment(
    public val calculateMyMacrosArgs: CalculateMyMacrosArgs
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_introductoryFragment_to_calculateMyMacrosFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The check is on the declared class, so every call takes the same branch. Parcelable is
        // tried first, so a type that implements both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(CalculateMyMacrosArgs::class.java)) {
          result.putParcelable("calculateMyMacrosArgs", this.calculateMyMacrosArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CalculateMyMacrosArgs::class.java)) {
          result.putSerializable("calculateMyMacrosArgs",
              this.calculateMyMacrosArgs as Serializable)
        } else {
          // A type that is neither makes getArguments throw when the navigation is performed, not
          // when the directions object is created.
          throw UnsupportedOperationException(CalculateMyMacrosArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionIntroductoryFragmentToMacroTrackerFragment(
    public val args: MacroTrackerArgs? = null
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_introductoryFragment_to_macroTrackerFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MacroTrackerArgs::class.java)) {
          // A null args is still written under the "args" key as a null Parcelable. If the type
          // were neither interface, this chain adds nothing and the Bundle is returned empty.
          result.putParcelable("args", this.args as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MacroTrackerArgs::class.java)) {
          result.putSerializable("args", this.args as Serializable?)
        }
        return result
      }
  }

  public companion object {
    public
        fun actionIntroductoryFragmentToCalculateMyMacrosFragment(calculateMyMacrosArgs: CalculateMyMacrosArgs):
        NavDirections = ActionIntroductoryFragmentToCalculateMyMacrosFragment(calculateMyMacrosArgs)

    public
        fun actionIntroductoryFragmentToMacroTrackerFragment(args: MacroTrackerArgs? = null):
        NavDirections = ActionIntroductoryFragmentToMacroTrackerFragment(args)

    /**
     * The global actions delegate to HomeDirections, so they yield the same directions as calling
     * HomeDirections directly.
     */
    public
        fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String):
        NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible,
        openedFrom)

    public
        fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
            HomeDirections.actionGlobalSupportFragment(args)

    public
        fun actionGlobalAddStepFragment(source: AddStepSource):
        NavDirections = HomeDirections.actionGlobalAddStepFragment(source)

    public
        fun actionGlobalNotificationPermissionsFragment(): NavDirections =
            HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
