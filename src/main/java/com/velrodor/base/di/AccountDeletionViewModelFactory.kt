/*
 * Assembles an AccountDeletionViewModel by resolving three collaborators from Kodein and
 * forwarding the caller's SavedStateHandle unchanged.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.accountdeletion.AccountDeletionViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object AccountDeletionViewModelFactory : (DirectDI, SavedStateHandle) -> AccountDeletionViewModel {
    /**
     * Each di.instance() resolves by the type its constructor parameter expects. Named arguments
     * are evaluated in the order written, so intentFactory is resolved first, and a missing
     * binding makes Kodein throw.
     */
    override operator fun invoke(
        di: DirectDI,
        savedStateHandle: SavedStateHandle,
    ): AccountDeletionViewModel =
        AccountDeletionViewModel(
            intentFactory = di.instance(),
            userRepository = di.instance(),
            tokensStorage = di.instance(),
            savedStateHandle = savedStateHandle,
        )
}
