/*
 * Creates a RecipesRecipesViewModel from a DirectDI container, resolving its five constructor
 * dependencies by type.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.recipes.recipes.RecipesRecipesViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object RecipesRecipesViewModelFactory : (DirectDI, SavedStateHandle) -> RecipesRecipesViewModel {
    /**
     * Adding a constructor parameter needs another di.instance() here and a matching binding in
     * the container.
     */
    override fun invoke(di: DirectDI, handle: SavedStateHandle) = RecipesRecipesViewModel(
        di.instance(),
        di.instance(),
        di.instance(),
        di.instance(),
        di.instance()
    )
}
