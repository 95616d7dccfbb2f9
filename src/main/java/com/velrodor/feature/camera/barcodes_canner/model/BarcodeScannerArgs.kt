/*
 * Bundles the origin context and the scan kind into one Parcelable, so both travel as a single
 * navigation argument.
 */
package com.velrodor.feature.camera.barcodes_canner.model

import android.os.Parcelable
import com.velrodor.base.util.navigation.NavigationContext
import kotlinx.parcelize.Parcelize

/**
 * Navigation argument of the scanner screen: where it was opened from and what it scans.
 */
@Parcelize
data class BarcodeScannerArgs(
    val navigationContext: NavigationContext,
    val barcodeScannerType: BarcodeScannerType,
) : Parcelable {
    /**
     * A plain alias of barcodeScannerType; as a getter without a backing field, it is not
     * parcelled.
     */
    val type: BarcodeScannerType
        get() = barcodeScannerType
}
