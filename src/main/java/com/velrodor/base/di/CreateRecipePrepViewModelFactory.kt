/*
 * Builds a CreateRecipePrepViewModel by resolving its validator and storage from the DirectDI,
 * with each instance() call typed by the constructor parameter it fills.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle

import com.velrodor.feature.create_meal.recipe.steps.prep.CreateRecipePrepViewModel

import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object CreateRecipePrepViewModelFactory : (DirectDI, SavedStateHandle) -> CreateRecipePrepViewModel {

    override fun invoke(bindFactory: DirectDI, handle: SavedStateHandle) =
        CreateRecipePrepViewModel(
            validator = bindFactory.instance(),
            storage = bindFactory.instance()
        )
}
