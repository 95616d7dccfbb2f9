/*
 * Builds the navigation actions available from the cookbook what's-new screen. Two private
 * NavDirections classes each pair an action id with the Bundle of arguments for the macro tracker
 * or barcode scanner destination. The outer class cannot be instantiated, so the companion
 * factories are the only way to create these actions. The other factories pass their arguments
 * straight to HomeDirections for the global destinations.
 */
package com.velrodor.feature.whats_new.bookpromotion

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.macrotracker.model.MacroTrackerArgs
import com.velrodor.feature.support.model.SupportArgs
import java.io.Serializable

class WhatsNewCookbookFragmentDirections private constructor() {
  /**
   * The argument is optional, and a null args is still written under the "args" key by whichever
   * put call runs.
   */
  private data class ActionWhatsNewCookbookFragment2ToMacroTrackerFragment(
    val args: MacroTrackerArgs? = null
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_whatsNewCookbookFragment2_to_macroTrackerFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check is made on the class, not on the value, so the branch depends only on
        // MacroTrackerArgs and never on whether args is null; if the type is neither Parcelable
        // nor Serializable, the returned Bundle is empty.
        if (Parcelable::class.java.isAssignableFrom(MacroTrackerArgs::class.java)) {
          result.putParcelable("args", this.args as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MacroTrackerArgs::class.java)) {
          result.putSerializable("args", this.args as Serializable?)
        }
        return result
      }
  }

  private data class ActionWhatsNewCookbookFragment2ToBarcodeScannerFragment(
    val barcodeScannerArgs: BarcodeScannerArgs
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_whatsNewCookbookFragment2_to_barcodeScannerFragment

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
    fun actionWhatsNewCookbookFragment2ToMacroTrackerFragment(args: MacroTrackerArgs? = null):
        NavDirections = ActionWhatsNewCookbookFragment2ToMacroTrackerFragment(args)

    fun actionWhatsNewCookbookFragment2ToBarcodeScannerFragment(barcodeScannerArgs: BarcodeScannerArgs):
        NavDirections = ActionWhatsNewCookbookFragment2ToBarcodeScannerFragment(barcodeScannerArgs)

    /**
     * Global actions keep HomeDirections' action ids and argument handling; these wrappers only
     * make them reachable from this screen's directions.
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
