/*
 * Creates an AddStepViewModel whose only dependencies, a step mapper and an input validator, are
 * resolved by type from the DI container.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle

import com.velrodor.feature.addstep.AddStepViewModel
import com.velrodor.feature.addstep.mapper.AddedStepInternalMapper
import com.velrodor.feature.addstep.validation.AddStepInputValidator

import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object AddStepViewModelFactory : (DirectDI, SavedStateHandle) -> AddStepViewModel {
    override fun invoke(
        di: DirectDI,
        handle: SavedStateHandle
    ): AddStepViewModel {
        // Each lookup is by type alone, so a type with no binding fails here, when the view model
        // is built.
        return AddStepViewModel(
            di.directDI.instance<AddedStepInternalMapper>(),
            di.directDI.instance<AddStepInputValidator>()
        )
    }
}
