/*
 * Builds a WhatsNewViewModel whose sole dependency, app storage, is resolved from the container;
 * the saved state handle is ignored.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.whats_new.WhatsNewViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object WhatsNewViewModelCreator : ScopedVMFactoryCreator<WhatsNewViewModel> {

    override fun invoke(directDI: DirectDI, savedStateHandle: SavedStateHandle): WhatsNewViewModel {
        return WhatsNewViewModel(
            appStorage = directDI.instance()
        )
    }
}
