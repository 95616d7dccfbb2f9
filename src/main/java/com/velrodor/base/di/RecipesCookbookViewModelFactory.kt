/*
 * Produces RecipesCookbookViewModel from a Kodein DirectDI, shaped as a two-argument function
 * object that can stand in for a factory lambda.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.feature.recipes.cookbook.parent.RecipesCookbookViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object RecipesCookbookViewModelFactory :
    (DirectDI, SavedStateHandle) -> RecipesCookbookViewModel {
    /**
     * Only UserDataStorage is looked up; the handle parameter exists to match the function type.
     */
    override fun invoke(di: DirectDI, handle: SavedStateHandle): RecipesCookbookViewModel =
        RecipesCookbookViewModel(
            userDataStorage = di.instance<UserDataStorage>(),
        )
}
