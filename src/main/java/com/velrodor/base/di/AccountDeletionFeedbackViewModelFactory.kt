/*
 * Creates an AccountDeletionFeedbackViewModel that needs no dependencies, keeping the same
 * (DirectDI, SavedStateHandle) factory shape as the other factories.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.accountdeletion.feedback.AccountDeletionFeedbackViewModel
import org.kodein.di.DirectDI

internal object AccountDeletionFeedbackViewModelFactory : (DirectDI, SavedStateHandle) -> AccountDeletionFeedbackViewModel {
    /**
     * Both arguments are ignored, and each call returns a new instance.
     */
    override operator fun invoke(
        di: DirectDI,
        savedStateHandle: SavedStateHandle,
    ): AccountDeletionFeedbackViewModel =
        AccountDeletionFeedbackViewModel(
        )
}
