/*
 * Builds the NavDirections for each navigation the what's-new screen can start. Three private data
 * classes each pair an action ID from R.id with a Bundle holding one argument. That argument is
 * written as a Parcelable or Serializable, depending on which interface its type implements. The
 * companion's factory functions are the only way callers get these directions. The
 * select-app-version action carries no arguments, and the four global actions forward to
 * HomeDirections, so this screen has a single entry point for all its destinations.
 */
package com.velrodor.feature.whats_new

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
 * The private constructor allows no instances, so everything here is reached through the companion
 * object.
 */
class WhatsNewFragmentDirections private constructor() {
  /**
   * A data class gives equality by argument, so two directions built with equal
   * CalculateMyMacrosArgs compare equal.
   */
  private data class ActionWhatsNewFragmentToCalculateMyMacrosFragment(
    val calculateMyMacrosArgs: CalculateMyMacrosArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_whatsNewFragment_to_calculateMyMacrosFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // As in the other action classes, Parcelable is checked first and Serializable second, and
        // the argument is stored under its parameter name as the key.
        if (Parcelable::class.java.isAssignableFrom(CalculateMyMacrosArgs::class.java)) {
          result.putParcelable("calculateMyMacrosArgs", this.calculateMyMacrosArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CalculateMyMacrosArgs::class.java)) {
          result.putSerializable("calculateMyMacrosArgs", this.calculateMyMacrosArgs as Serializable)
        } else {
          throw UnsupportedOperationException(CalculateMyMacrosArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The argument is optional and defaults to null.
   */
  private data class ActionWhatsNewFragmentToMacroTrackerFragment(
    val args: MacroTrackerArgs? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_whatsNewFragment_to_macroTrackerFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MacroTrackerArgs::class.java)) {
          // The nullable casts let a null args through, so either branch still puts the key "args"
          // into the Bundle, holding a null value.
          result.putParcelable("args", this.args as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MacroTrackerArgs::class.java)) {
          result.putSerializable("args", this.args as Serializable?)
        }
        return result
      }
  }

  /**
   * Unlike the macro tracker action, this argument is required and non-null.
   */
  private data class ActionWhatsNewFragmentToBarcodeScannerFragment(
    val barcodeScannerArgs: BarcodeScannerArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_whatsNewFragment_to_barcodeScannerFragment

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
    fun actionWhatsNewFragmentToCalculateMyMacrosFragment(calculateMyMacrosArgs:
        CalculateMyMacrosArgs): NavDirections =
        ActionWhatsNewFragmentToCalculateMyMacrosFragment(calculateMyMacrosArgs)

    /**
     * The default of null lets callers open the macro tracker without building any
     * MacroTrackerArgs.
     */
    fun actionWhatsNewFragmentToMacroTrackerFragment(args: MacroTrackerArgs? = null): NavDirections
        = ActionWhatsNewFragmentToMacroTrackerFragment(args)

    /**
     * ActionOnlyNavDirections carries just the action ID and an empty argument Bundle.
     */
    fun actionWhatsNewFragmentToSelectAppVersionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_whatsNewFragment_to_selectAppVersionFragment)

    fun actionWhatsNewFragmentToBarcodeScannerFragment(barcodeScannerArgs: BarcodeScannerArgs):
        NavDirections = ActionWhatsNewFragmentToBarcodeScannerFragment(barcodeScannerArgs)

    /**
     * The global actions forward to HomeDirections unchanged, so their argument keys and Bundle
     * encoding are decided there.
     */
    fun actionGlobalChooseSubscriptionFragment(
      plusPageIsVisible: Boolean,
      openedFrom: String
    ): NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible,
        openedFrom)

    fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }
}
