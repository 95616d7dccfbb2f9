/*
 * Supplies NavDirections for leaving the promotion screen: one local action to the barcode scanner
 * that carries BarcodeScannerArgs, and four global actions that delegate to HomeDirections
 * unchanged. The private constructor leaves the companion factories as the only way to obtain
 * these directions. The local action builds a fresh argument Bundle on each getArguments call and
 * decides at runtime whether BarcodeScannerArgs goes in as Parcelable or Serializable.
 */
package com.velrodor.feature.recipes.getpromotion

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.support.model.SupportArgs
import java.io.Serializable

class GetPromotionFragmentDirections private constructor() {

    companion object {
        fun actionGetPromotionFragmentToBarcodeScannerFragment(
            barcodeScannerArgs: BarcodeScannerArgs
        ): NavDirections = ActionGetPromotionFragmentToBarcodeScannerFragment(barcodeScannerArgs)

        /**
         * Both values are passed through as given, so these global directions behave exactly like
         * the HomeDirections versions.
         */
        fun actionGlobalChooseSubscriptionFragment(
            plusPageIsVisible: Boolean,
            openedFrom: String
        ): NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(
            plusPageIsVisible,
            openedFrom
        )

        fun actionGlobalSupportFragment(
            args: SupportArgs
        ): NavDirections = HomeDirections.actionGlobalSupportFragment(
            args
        )

        fun actionGlobalAddStepFragment(
            source: AddStepSource
        ): NavDirections = HomeDirections.actionGlobalAddStepFragment(
            source
        )

        fun actionGlobalNotificationPermissionsFragment(): NavDirections {
            return HomeDirections.actionGlobalNotificationPermissionsFragment()
        }

    }

    /**
     * As a data class it compares by barcodeScannerArgs, so two instances with equal args are
     * equal.
     */
    private data class ActionGetPromotionFragmentToBarcodeScannerFragment(
        val barcodeScannerArgs: BarcodeScannerArgs
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_getPromotionFragment_to_barcodeScannerFragment
        override fun getArguments(): Bundle {
                val result = Bundle()
                // Parcelable is checked first, so a type implementing both interfaces is stored as
                // Parcelable. The key "barcodeScannerArgs" must match the argument name the
                // destination reads.
                if (Parcelable::class.java.isAssignableFrom(BarcodeScannerArgs::class.java)) {
                    result.putParcelable("barcodeScannerArgs", this.barcodeScannerArgs as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BarcodeScannerArgs::class.java)) {
                    result.putSerializable("barcodeScannerArgs", this.barcodeScannerArgs as Serializable)
                } else {
                    // If the type implements neither interface, the error is raised when the
                    // arguments are built, not when the direction is created.
                    throw UnsupportedOperationException(
                        BarcodeScannerArgs::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }
}
