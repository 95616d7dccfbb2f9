/*
 * Constructs WhatsNewOneTimeViewModel by resolving AppStorage from a Kodein DirectDI. The object
 * doubles as the (DirectDI, SavedStateHandle) factory function.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.preferences.AppStorage
import com.velrodor.feature.whats_new.onetime.WhatsNewOneTimeViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object WhatsNewOneTimeViewModelFactory :
    (DirectDI, SavedStateHandle) -> WhatsNewOneTimeViewModel {
    /**
     * The handle goes unused, and an unbound AppStorage makes this call throw.
     */
    override fun invoke(di: DirectDI, handle: SavedStateHandle): WhatsNewOneTimeViewModel =
        WhatsNewOneTimeViewModel(
            appStorage = di.instance<AppStorage>(),
        )
}
