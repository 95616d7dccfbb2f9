/*
 * Builds an AddWaterViewModel by passing the given saved state handle straight through and
 * resolving the repository and publisher from the Kodein container.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.water.add.AddWaterViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object AddWaterViewModelCreator : ScopedVMFactoryCreator<AddWaterViewModel> {

    override fun invoke(directDI: DirectDI, savedStateHandle: SavedStateHandle): AddWaterViewModel {
        // Each instance() call infers the type to look up from the constructor parameter it fills.
        return AddWaterViewModel(
            savedStateHandle = savedStateHandle,
            waterTrackerRepository = directDI.instance(),
            waterTrackerPublisher = directDI.instance(),
        )
    }
}
