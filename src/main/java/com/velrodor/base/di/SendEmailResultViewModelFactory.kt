/*
 * Creates a SendEmailResultViewModel with no arguments and resolves nothing from the DirectDI,
 * while keeping the same two-argument factory shape as the other factories.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.sendemail.result.SendEmailResultViewModel
import org.kodein.di.DirectDI

internal object SendEmailResultViewModelFactory :
    Function2<DirectDI, SavedStateHandle, SendEmailResultViewModel> {
    override fun invoke(
        directDI: DirectDI,
        handle: SavedStateHandle
    ): SendEmailResultViewModel {
        return SendEmailResultViewModel()
    }
}
