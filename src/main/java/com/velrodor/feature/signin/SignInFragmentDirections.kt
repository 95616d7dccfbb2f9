/*
 * Builds the navigation actions that leave the sign-in screen, each of which pairs an action id
 * from R.id with a Bundle of arguments. Callers reach them only through the companion factories,
 * which return the NavDirections interface. Behind the factories, private data classes hold each
 * argument and write it in getArguments under a fixed key, so whatever reads that Bundle must use
 * the same key. Actions without arguments use ActionOnlyNavDirections, and the global actions are
 * delegated to HomeDirections, which builds them.
 */
package com.velrodor.feature.signin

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
import com.velrodor.feature.whats_new.model.WhatsNewArgs
import java.io.Serializable

/**
 * The constructor is private and nothing here creates an instance, so only the companion factories
 * are used.
 */
class SignInFragmentDirections private constructor() {
  /**
   * Because this is a data class, two directions that carry equal signUpArgs compare equal and
   * share a hash code.
   */
  private data class ActionSignInFragmentToSignUpFragment(
    val signUpArgs: SignUpArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_signInFragment_to_signUpFragment

    /**
     * The key "signUpArgs" matches the property name, while the support and cookbook actions use
     * the key "args" for their values.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SignUpArgs::class.java)) {
          result.putParcelable("signUpArgs", this.signUpArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SignUpArgs::class.java)) {
          result.putSerializable("signUpArgs", this.signUpArgs as Serializable)
        } else {
          throw UnsupportedOperationException(SignUpArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionSignInFragmentToSupportFragment(
    val args: SupportArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_signInFragment_to_supportFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SupportArgs::class.java)) {
          result.putParcelable("args", this.args as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SupportArgs::class.java)) {
          result.putSerializable("args", this.args as Serializable)
        } else {
          throw UnsupportedOperationException(SupportArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionSignInFragmentToMacroTrackerFragment(
    val args: MacroTrackerArgs? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_signInFragment_to_macroTrackerFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MacroTrackerArgs::class.java)) {
          // A null args is still written, so the Bundle holds the key "args" mapped to null
          // instead of lacking the key.
          result.putParcelable("args", this.args as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MacroTrackerArgs::class.java)) {
          // This action has no else branch, so if MacroTrackerArgs were neither Parcelable nor
          // Serializable, the returned Bundle would be empty instead of throwing.
          result.putSerializable("args", this.args as Serializable?)
        }
        return result
      }
  }

  /**
   * This action carries the same WhatsNewArgs type as ActionSignInFragmentToWhatsNewFragment but
   * uses a different action id and stores the value under "args" instead of "whatsNewArgs".
   */
  private data class ActionSignInFragmentToWhatsNewCookbookFragment(
    val args: WhatsNewArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_signInFragment_to_whatsNewCookbookFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(WhatsNewArgs::class.java)) {
          result.putParcelable("args", this.args as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WhatsNewArgs::class.java)) {
          result.putSerializable("args", this.args as Serializable)
        } else {
          throw UnsupportedOperationException(WhatsNewArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionSignInFragmentToWhatsNewFragment(
    val whatsNewArgs: WhatsNewArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_signInFragment_to_whatsNewFragment

    /**
     * The key "whatsNewArgs" differs from the "args" key of the cookbook action, so the two
     * destinations read their values from different keys.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(WhatsNewArgs::class.java)) {
          result.putParcelable("whatsNewArgs", this.whatsNewArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WhatsNewArgs::class.java)) {
          result.putSerializable("whatsNewArgs", this.whatsNewArgs as Serializable)
        } else {
          throw UnsupportedOperationException(WhatsNewArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * Each factory returns the NavDirections interface, so the private classes behind the
     * factories can change without affecting callers.
     */
    fun actionSignInFragmentToSignUpFragment(signUpArgs: SignUpArgs): NavDirections =
        ActionSignInFragmentToSignUpFragment(signUpArgs)

    fun actionSignInFragmentToSupportFragment(args: SupportArgs): NavDirections =
        ActionSignInFragmentToSupportFragment(args)

    /**
     * This action takes no arguments, so ActionOnlyNavDirections carries only the id and hands
     * navigation an empty Bundle.
     */
    fun actionSignInFragmentToSelectAppVersionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signInFragment_to_selectAppVersionFragment)

    fun actionSignInFragmentToMacroTrackerFragment(args: MacroTrackerArgs? = null): NavDirections =
        ActionSignInFragmentToMacroTrackerFragment(args)

    fun actionSignInFragmentToWhatsNewCookbookFragment(args: WhatsNewArgs): NavDirections =
        ActionSignInFragmentToWhatsNewCookbookFragment(args)

    fun actionSignInFragmentToWhatsNewFragment(whatsNewArgs: WhatsNewArgs): NavDirections =
        ActionSignInFragmentToWhatsNewFragment(whatsNewArgs)

    /**
     * The global actions below only forward their parameters to HomeDirections and return its
     * result, so their ids and argument keys are decided there.
     */
    fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String):
        NavDirections =
        HomeDirections.Companion.actionGlobalChooseSubscriptionFragment(plusPageIsVisible,
        openedFrom)

    /**
     * Support can be reached both through this global action and through
     * actionSignInFragmentToSupportFragment, which uses a different action id.
     */
    fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.Companion.actionGlobalSupportFragment(args)

    fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.Companion.actionGlobalAddStepFragment(source)

    fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.Companion.actionGlobalNotificationPermissionsFragment()
  }
}
