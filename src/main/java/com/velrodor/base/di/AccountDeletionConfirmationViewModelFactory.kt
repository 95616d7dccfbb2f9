/*
 * Builds an AccountDeletionConfirmationViewModel from a Kodein DirectDI, resolving its single
 * dependency on each call.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.accountdeletion.confirmation.AccountDeletionConfirmationViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

/**
 * Holds no state, so this one object fits anywhere a (DirectDI, SavedStateHandle) builder is
 * expected.
 */
internal object AccountDeletionConfirmationViewModelFactory : (DirectDI, SavedStateHandle) -> AccountDeletionConfirmationViewModel {
    /**
     * The SavedStateHandle is taken only to match the shared signature and is not passed on.
     */
    override operator fun invoke(
        di: DirectDI,
        savedStateHandle: SavedStateHandle,
    ): AccountDeletionConfirmationViewModel =
        AccountDeletionConfirmationViewModel(
            authenticationHelper = di.instance(),
        )
}
