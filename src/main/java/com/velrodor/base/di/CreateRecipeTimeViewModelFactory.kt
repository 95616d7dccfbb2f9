/*
 * Produces a CreateRecipeTimeViewModel whose validator and storage come from DirectDI, with each
 * instance() resolving the type required by the named constructor argument.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle

import com.velrodor.feature.create_meal.recipe.steps.time.CreateRecipeTimeViewModel

import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object CreateRecipeTimeViewModelFactory : (DirectDI, SavedStateHandle) -> CreateRecipeTimeViewModel {

    override fun invoke(bindFactory: DirectDI, handle: SavedStateHandle) =
        CreateRecipeTimeViewModel(
            validator = bindFactory.instance(),
            storage = bindFactory.instance()
        )
}
