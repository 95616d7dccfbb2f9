/*
 * Builds a CreateRecipeDetailsViewModel from a Kodein DirectDI by resolving its five dependencies,
 * one instance() lookup per constructor argument, each found by the type that parameter expects.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle

import com.velrodor.feature.create_meal.recipe.steps.details.CreateRecipeDetailsViewModel

import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object CreateRecipeDetailsViewModelFactory : (DirectDI, SavedStateHandle) -> CreateRecipeDetailsViewModel {

    /**
     * Each instance() call infers its type from the named argument it fills, so a missing binding
     * fails here, when the view model is created.
     */
    override fun invoke(bindFactory: DirectDI, handle: SavedStateHandle) =
        CreateRecipeDetailsViewModel(
            ingredientRepository = bindFactory.instance(),
            ingredientManager = bindFactory.instance(),
            stepManager = bindFactory.instance(),
            storage = bindFactory.instance(),
            validator = bindFactory.instance()
        )
}
