/*
 * Constructs a MoreViewModel by resolving six dependencies from Kodein. The SavedStateHandle
 * parameter only fits the shared factory signature and goes unused.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.more.MoreViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object MoreViewModelFactory : (DirectDI, SavedStateHandle) -> MoreViewModel {
    /**
     * Dependencies resolve one by one in the listed order, each type inferred from its parameter.
     * If any binding is absent, creation fails before the view model exists.
     */
    override operator fun invoke(
        di: DirectDI,
        savedStateHandle: SavedStateHandle,
    ): MoreViewModel = MoreViewModel(
        delegateManager = di.instance(),
        intentFactory = di.instance(),
        userDataStorage = di.instance(),
        authenticationHelper = di.instance(),
        loginRepository = di.instance(),
        preloadHelper = di.instance(),
    )
}
