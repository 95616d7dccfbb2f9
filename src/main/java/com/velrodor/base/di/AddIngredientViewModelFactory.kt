/*
 * Builds an AddIngredientViewModel from the DI container. It resolves the ingredient repository
 * and the input validator by type, and passes the saved state handle through unchanged.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle

import com.velrodor.base.datasource.repository.IngredientRepository
import com.velrodor.feature.addingredient.AddIngredientViewModel
import com.velrodor.feature.addingredient.validation.AddIngredientInputValidator

import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object AddIngredientViewModelFactory : (DirectDI, SavedStateHandle) -> AddIngredientViewModel {
    /**
     * The arguments are positional, so their order must match the view model constructor's
     * parameter order.
     */
    override fun invoke(
        di: DirectDI,
        savedStateHandle: SavedStateHandle
    ): AddIngredientViewModel = AddIngredientViewModel(
        di.directDI.instance<IngredientRepository>(),
        di.directDI.instance<AddIngredientInputValidator>(),
        savedStateHandle
    )
}
