/*
 * Builds the NavDirections objects a navigation controller needs to leave the sign-up screen, each
 * pairing an action id with a Bundle of arguments. The companion factories are the entry point,
 * because the outer constructor and the argument-carrying direction classes are private, and
 * callers receive them typed only as NavDirections. Three destinations carry one argument each,
 * stored in the Bundle under a fixed key that the receiving screen must read with the same key;
 * the tutorial action carries none. The four global actions are passed straight to HomeDirections,
 * which supplies their ids and argument handling.
 */
package com.velrodor.feature.signup

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.signin.model.SignInArgs
import com.velrodor.feature.support.model.SupportArgs
import com.velrodor.feature.whats_new.model.WhatsNewArgs
import java.io.Serializable

class SignUpFragmentDirections private constructor() {
  /**
   * Being a data class, two instances compare equal when their SignInArgs values are equal by
   * SignInArgs' own equals.
   */
  private data class ActionSignUpFragmentToSignInFragment(
    val signInArgs: SignInArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_signUpFragment_to_signInFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type with both is put in as Parcelable;
        // a type with neither throws only when getArguments runs during navigation, not when the
        // directions object is created.
        if (Parcelable::class.java.isAssignableFrom(SignInArgs::class.java)) {
          result.putParcelable("signInArgs", this.signInArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SignInArgs::class.java)) {
          result.putSerializable("signInArgs", this.signInArgs as Serializable)
        } else {
          throw UnsupportedOperationException(SignInArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionSignUpFragmentToWhatsNewFragment(
    val whatsNewArgs: WhatsNewArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_signUpFragment_to_whatsNewFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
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

  /**
   * This action stores its WhatsNewArgs under the key "args" rather than "whatsNewArgs", so the
   * cookbook destination must read "args" even though the What's New action above uses the other
   * key for the same type.
   */
  private data class ActionSignUpFragmentToWhatsNewCookbookFragment(
    val args: WhatsNewArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_signUpFragment_to_whatsNewCookbookFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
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

  companion object {
    /**
     * ActionOnlyNavDirections returns an empty Bundle from getArguments, so the tutorial
     * destination receives no arguments from this screen.
     */
    fun actionSignUpFragmentToTutorialFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpFragment_to_tutorialFragment)

    fun actionSignUpFragmentToSignInFragment(signInArgs: SignInArgs): NavDirections =
        ActionSignUpFragmentToSignInFragment(signInArgs)

    fun actionSignUpFragmentToWhatsNewFragment(whatsNewArgs: WhatsNewArgs): NavDirections =
        ActionSignUpFragmentToWhatsNewFragment(whatsNewArgs)

    fun actionSignUpFragmentToWhatsNewCookbookFragment(args: WhatsNewArgs): NavDirections =
        ActionSignUpFragmentToWhatsNewCookbookFragment(args)

    /**
     * Both values are forwarded unchanged; the action id and how they are stored in the Bundle are
     * decided by HomeDirections.
     */
    fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String):
        NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible, openedFrom)

    fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    /**
     * The same global action is reachable from other screens through HomeDirections, so changing
     * its arguments there changes this factory's signature too.
     */
    fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
