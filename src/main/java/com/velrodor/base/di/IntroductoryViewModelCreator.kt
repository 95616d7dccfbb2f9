/*
 * Builds an IntroductoryViewModel whose sole dependency, the authentication helper, comes from the
 * container; the saved state handle goes unused.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.introductory.IntroductoryViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object IntroductoryViewModelCreator : ScopedVMFactoryCreator<IntroductoryViewModel> {

    override fun invoke(directDI: DirectDI, savedStateHandle: SavedStateHandle): IntroductoryViewModel {
        return IntroductoryViewModel(
            authenticationHelper = directDI.instance()
        )
    }
}
