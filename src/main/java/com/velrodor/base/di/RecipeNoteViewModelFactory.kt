/*
 * Builds a RecipeNoteViewModel from the RecipesRepository bound in a Kodein DirectDI container.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.repository.RecipesRepository
import com.velrodor.feature.recipenote.RecipeNoteViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object RecipeNoteViewModelFactory : Function2<DirectDI, SavedStateHandle, RecipeNoteViewModel> {
    /**
     * The repository is looked up again on each call, and an unbound type makes instance() throw.
     */
    override fun invoke(di: DirectDI, handle: SavedStateHandle): RecipeNoteViewModel =
        RecipeNoteViewModel(
            with(di) { instance<RecipesRepository>() }
        )
}
