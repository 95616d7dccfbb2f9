/*
 * Creates a CreateRecipeSummaryViewModel by pulling a validator and storage from DirectDI, where
 * each instance() lookup is typed by its target constructor parameter.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle

import com.velrodor.feature.create_meal.recipe.steps.summary.CreateRecipeSummaryViewModel

import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object CreateRecipeSummaryViewModelFactory : (DirectDI, SavedStateHandle) -> CreateRecipeSummaryViewModel {

    override fun invoke(bindFactory: DirectDI, handle: SavedStateHandle) =
        CreateRecipeSummaryViewModel(
            validator = bindFactory.instance(),
            storage = bindFactory.instance()
        )
}
