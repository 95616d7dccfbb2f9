/*
 * Builds a SupportConfirmationViewModel through its no-argument constructor, in the same factory
 * function shape.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.supportconfirmation.SupportConfirmationViewModel
import org.kodein.di.DirectDI

internal object SupportConfirmationViewModelFactory : (DirectDI, SavedStateHandle) -> SupportConfirmationViewModel {
    override fun invoke(bindFactory: DirectDI, handle: SavedStateHandle): SupportConfirmationViewModel {
        // Each call returns a new instance; nothing is taken from the container.
        return SupportConfirmationViewModel()
    }
}
