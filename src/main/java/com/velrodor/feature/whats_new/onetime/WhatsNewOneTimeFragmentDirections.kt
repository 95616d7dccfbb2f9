/*
 * Builds the navigation directions for leaving the one-time "what's new" screen. Each factory in
 * the companion returns one of three kinds of direction: an action-only direction, a private data
 * class that packs its single argument into a Bundle, or the matching global action from
 * HomeDirections. The Bundle keys ("args", "calculateMyMacrosArgs", "barcodeScannerArgs") must
 * match the argument names that the receiving destinations read back. Each argument type is
 * checked at runtime, against Parcelable first and then Serializable.
 */
package com.velrodor.feature.whats_new.onetime

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.calculatemymacros.parent.model.CalculateMyMacrosArgs
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.macrotracker.model.MacroTrackerArgs
import com.velrodor.feature.support.model.SupportArgs
import java.io.Serializable

/**
 * The private constructor means callers only use the companion factories.
 */
class WhatsNewOneTimeFragmentDirections private constructor() {
  /**
   * The argument is optional and defaults to null. When MacroTrackerArgs is Parcelable, a null
   * value is still stored under "args". If the type is neither Parcelable nor Serializable, the
   * Bundle is returned empty without error, unlike the two non-null directions below.
   */
  private data class ActionWhatsNewCookbookFragmentToMacroTrackerFragment(
    val args: MacroTrackerArgs? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_whatsNewCookbookFragment_to_macroTrackerFragment

    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type implementing both is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(MacroTrackerArgs::class.java)) {
          result.putParcelable("args", this.args as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MacroTrackerArgs::class.java)) {
          result.putSerializable("args", this.args as Serializable?)
        }
        return result
      }
  }

  /**
   * The argument is required, so the Bundle always carries a non-null value under
   * "calculateMyMacrosArgs".
   */
  private data class ActionWhatsNewCookbookFragmentToCalculateMyMacrosFragment(
    val calculateMyMacrosArgs: CalculateMyMacrosArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_whatsNewCookbookFragment_to_calculateMyMacrosFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CalculateMyMacrosArgs::class.java)) {
          result.putParcelable("calculateMyMacrosArgs", this.calculateMyMacrosArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CalculateMyMacrosArgs::class.java)) {
          result.putSerializable("calculateMyMacrosArgs", this.calculateMyMacrosArgs as Serializable)
        } else {
          // This is raised when getArguments is called, typically by the navigation controller,
          // not when the direction object is created.
          throw UnsupportedOperationException(CalculateMyMacrosArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * This follows the same Parcelable-then-Serializable rule as above, keyed by
   * "barcodeScannerArgs".
   */
  private data class ActionWhatsNewCookbookFragmentToBarcodeScannerFragment(
    val barcodeScannerArgs: BarcodeScannerArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_whatsNewCookbookFragment_to_barcodeScannerFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(BarcodeScannerArgs::class.java)) {
          result.putParcelable("barcodeScannerArgs", this.barcodeScannerArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BarcodeScannerArgs::class.java)) {
          result.putSerializable("barcodeScannerArgs", this.barcodeScannerArgs as Serializable)
        } else {
          throw UnsupportedOperationException(BarcodeScannerArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * This direction has no arguments, so only the action id is passed.
     */
    fun actionWhatsNewCookbookFragmentToSelectAppVersionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_whatsNewCookbookFragment_to_selectAppVersionFragment)

    fun actionWhatsNewCookbookFragmentToMacroTrackerFragment(args: MacroTrackerArgs? = null):
        NavDirections = ActionWhatsNewCookbookFragmentToMacroTrackerFragment(args)

    fun
        actionWhatsNewCookbookFragmentToCalculateMyMacrosFragment(calculateMyMacrosArgs:
        CalculateMyMacrosArgs): NavDirections =
        ActionWhatsNewCookbookFragmentToCalculateMyMacrosFragment(calculateMyMacrosArgs)

    fun
        actionWhatsNewCookbookFragmentToBarcodeScannerFragment(barcodeScannerArgs: BarcodeScannerArgs):
        NavDirections = ActionWhatsNewCookbookFragmentToBarcodeScannerFragment(barcodeScannerArgs)

    /**
     * Global actions are forwarded to HomeDirections, so this screen uses the same action ids and
     * argument packing as the home graph.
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
