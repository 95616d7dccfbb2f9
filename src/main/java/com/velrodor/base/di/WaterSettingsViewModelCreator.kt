/*
 * Builds a WaterSettingsViewModel from the saved state handle plus the application, publisher and
 * repository resolved from the container.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.water.settings.WaterSettingsViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object WaterSettingsViewModelCreator : ScopedVMFactoryCreator<WaterSettingsViewModel> {

    override fun invoke(directDI: DirectDI, savedStateHandle: SavedStateHandle): WaterSettingsViewModel {
        // Named arguments keep this mapping correct even if the constructor's parameter order
        // changes.
        return WaterSettingsViewModel(
            savedStateHandle = savedStateHandle,
            application = directDI.instance(),
            waterTrackerPublisher = directDI.instance(),
            waterTrackerRepository = directDI.instance(),
        )
    }
}
