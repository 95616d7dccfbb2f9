/*
 * Builds the navigation requests that leave the macros calculation screen, pairing each action id
 * with the arguments its target needs. Targets without arguments use ActionOnlyNavDirections. Two
 * private data classes pack MacroTrackerArgs or SignUpArgs into a Bundle. The global actions
 * delegate unchanged to HomeDirections. The private constructor leaves the companion's factory
 * functions as the only way to obtain these directions.
 */
package com.velrodor.feature.calculatemymacros.parent

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.macrotracker.model.MacroTrackerArgs
import com.velrodor.feature.signup.model.SignUpArgs
import com.velrodor.feature.support.model.SupportArgs
import java.io.Serializable

class CalculateMyMacrosFragmentDirections private constructor() {
  /**
   * args defaults to null so the tracker can be opened without arguments; in that case
   * getArguments stores null under "args".
   */
  private data class ActionCalculateMyMacrosFragmentToMacroTrackerFragment(
    val args: MacroTrackerArgs? = null
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_calculateMyMacrosFragment_to_macroTrackerFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is preferred over Serializable. Unlike the sign-up action, there is no
        // throwing fallback here, so a type that is neither leaves the returned Bundle empty.
        if (Parcelable::class.java.isAssignableFrom(MacroTrackerArgs::class.java)) {
          result.putParcelable("args", this.args as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MacroTrackerArgs::class.java)) {
          result.putSerializable("args", this.args as Serializable?)
        }
        return result
      }
  }

  /**
   * signUpArgs is non-null, so getArguments either writes a value under "signUpArgs" or throws.
   */
  private data class ActionCalculateMyMacrosFragmentToSignUpFragment(
    val signUpArgs: SignUpArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_calculateMyMacrosFragment_to_signUpFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SignUpArgs::class.java)) {
          result.putParcelable("signUpArgs", this.signUpArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SignUpArgs::class.java)) {
          result.putSerializable("signUpArgs", this.signUpArgs as Serializable)
        } else {
          // This throw depends only on the declared class SignUpArgs, so every call either reaches
          // it or never does.
          throw UnsupportedOperationException(SignUpArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionCalculateMyMacrosFragmentToMacrosHelpFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_calculateMyMacrosFragment_to_macrosHelpFragment)

    fun actionCalculateMyMacrosFragmentToSignUpFragment(signUpArgs: SignUpArgs): NavDirections =
        ActionCalculateMyMacrosFragmentToSignUpFragment(signUpArgs)

    fun actionCalculateMyMacrosFragmentToSelectAppVersionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_calculateMyMacrosFragment_to_selectAppVersionFragment)

    fun actionCalculateMyMacrosFragmentToMacroTrackerFragment(args: MacroTrackerArgs? = null):
        NavDirections = ActionCalculateMyMacrosFragmentToMacroTrackerFragment(args)

    fun actionCalculateMyMacrosFragmentToTutorialFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_calculateMyMacrosFragment_to_tutorialFragment)

    /**
     * Global actions are forwarded to HomeDirections, so their ids and argument keys are defined
     * there and not in this class.
     */
    fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String):
        NavDirections =
        HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible, openedFrom)

    fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
