package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.supportwebview.SupportWebViewViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

/**
 * Creates a new view model on each call. Its single dependency is resolved immediately from the
 * container.
 */
internal object SupportWebViewViewModelFactory : (DirectDI, SavedStateHandle) -> SupportWebViewViewModel {

    // The dependency is resolved untagged, its type inferred from the constructor parameter.
    override fun invoke(directDI: DirectDI, handle: SavedStateHandle): SupportWebViewViewModel =
        SupportWebViewViewModel(
            directDI.instance()
        )
}
