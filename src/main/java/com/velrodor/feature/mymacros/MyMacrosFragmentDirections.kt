/*
 * Describes the navigation actions that leave the my-macros destination as NavDirections objects,
 * each pairing an action id with an argument Bundle. Two private data classes each wrap one
 * argument object and write it into a fresh Bundle under a fixed key. They try Parcelable first,
 * then Serializable, and otherwise throw. The companion factories are the only way to get these
 * objects. The help action has no arguments, and the global actions hand over directly to
 * HomeDirections.
 */
package com.velrodor.feature.mymacros

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.calculatemymacros.parent.model.CalculateMyMacrosArgs
import com.velrodor.feature.mymacrosentermanually.model.MyMacrosEnterManuallyArgs
import com.velrodor.feature.support.model.SupportArgs
import java.io.Serializable

/**
 * The private constructor means instances are never created; callers use only the companion
 * functions.
 */
class MyMacrosFragmentDirections private constructor() {
  private data class ActionMyMacrosFragmentToCalculateMyMacrosFragment(
    public val calculateMyMacrosArgs: CalculateMyMacrosArgs
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_myMacrosFragment_to_calculateMyMacrosFragment

    /**
     * The suppression covers the casts below, which run only after isAssignableFrom has confirmed
     * the type at runtime.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so an args class implementing both is stored
        // as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(CalculateMyMacrosArgs::class.java)) {
          result.putParcelable("calculateMyMacrosArgs", this.calculateMyMacrosArgs as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CalculateMyMacrosArgs::class.java)
            ) {
          result.putSerializable("calculateMyMacrosArgs", this.calculateMyMacrosArgs as
              Serializable)
        } else {
          // This failure happens only when getArguments is called, not when the directions object
          // is created.
          throw UnsupportedOperationException(CalculateMyMacrosArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Mirrors the class above for the enter-manually screen, using its own action id and Bundle key.
   */
  private data class ActionMyMacrosFragmentToMyMacrosEnterManuallyFragment(
    public val myMacrosEnterManuallyArgs: MyMacrosEnterManuallyArgs
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_myMacrosFragment_to_myMacrosEnterManuallyFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Follows the same Parcelable-then-Serializable order, and the key matches the property
        // name.
        if (Parcelable::class.java.isAssignableFrom(MyMacrosEnterManuallyArgs::class.java)) {
          result.putParcelable("myMacrosEnterManuallyArgs", this.myMacrosEnterManuallyArgs as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MyMacrosEnterManuallyArgs::class.java)
            ) {
          result.putSerializable("myMacrosEnterManuallyArgs", this.myMacrosEnterManuallyArgs as
              Serializable)
        } else {
          // Like the other class, this throws only when the Bundle is requested.
          throw UnsupportedOperationException(MyMacrosEnterManuallyArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The factories return the NavDirections interface, so the private data classes stay hidden from
   * callers.
   */
  public companion object {
    public
        fun actionMyMacrosFragmentToCalculateMyMacrosFragment(calculateMyMacrosArgs: CalculateMyMacrosArgs):
        NavDirections = ActionMyMacrosFragmentToCalculateMyMacrosFragment(calculateMyMacrosArgs)

    /**
     * This action has no arguments, so ActionOnlyNavDirections supplies the id with an empty
     * Bundle.
     */
    public fun actionMyMacrosFragmentToMacrosHelpFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myMacrosFragment_to_macrosHelpFragment)

    public
        fun actionMyMacrosFragmentToMyMacrosEnterManuallyFragment(myMacrosEnterManuallyArgs:
        MyMacrosEnterManuallyArgs): NavDirections =
        ActionMyMacrosFragmentToMyMacrosEnterManuallyFragment(myMacrosEnterManuallyArgs)

    public
        /**
         * Both the action id and the Bundle for this action come from HomeDirections, not from
         * this class.
         */
        fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String):
        NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible,
        openedFrom)

    /**
     * Forwards the SupportArgs unchanged to the matching HomeDirections factory.
     */
    public fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    public fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    /**
     * Like the other global actions, this one delegates entirely to HomeDirections.
     */
    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
