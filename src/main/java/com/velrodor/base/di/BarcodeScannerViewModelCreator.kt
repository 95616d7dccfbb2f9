/*
 * Builds a BarcodeScannerViewModel from five dependencies resolved from the Kodein container; the
 * saved state handle fits the creator signature but is not used.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.camera.barcodes_canner.BarcodeScannerViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object BarcodeScannerViewModelCreator : ScopedVMFactoryCreator<BarcodeScannerViewModel> {

    override fun invoke(directDI: DirectDI, savedStateHandle: SavedStateHandle): BarcodeScannerViewModel {
        // If any of these types has no binding in the container, the lookup fails when the view
        // model is created.
        return BarcodeScannerViewModel(
            foodRepository = directDI.instance(),
            promotionsRepository = directDI.instance(),
            intentFactory = directDI.instance(),
            userRepository = directDI.instance(),
            userDataStorage = directDI.instance()
        )
    }
}
