/*
 * Builds ChooseRecipeCookbookViewModel from a Kodein DirectDI. The object implements the
 * two-argument function type, so it can be handed over as the factory itself.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.feature.chooserecipe.cookbook.parent.ChooseRecipeCookbookViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object ChooseRecipeCookbookViewModelFactory :
    (DirectDI, SavedStateHandle) -> ChooseRecipeCookbookViewModel {
    /**
     * The SavedStateHandle only fits the function type; UserDataStorage is resolved per call, and
     * resolution throws when nothing is bound.
     */
    override fun invoke(di: DirectDI, handle: SavedStateHandle): ChooseRecipeCookbookViewModel =
        ChooseRecipeCookbookViewModel(
            userDataStorage = di.instance<UserDataStorage>(),
        )
}
