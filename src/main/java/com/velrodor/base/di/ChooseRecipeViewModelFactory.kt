/*
 * Creates a ChooseRecipeViewModel from three untagged DirectDI lookups: user data storage, user
 * repository and recipes tab storage. Each lookup's type comes from the constructor parameter it
 * fills.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.chooserecipe.parent.ChooseRecipeViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object ChooseRecipeViewModelFactory : (DirectDI, SavedStateHandle) -> ChooseRecipeViewModel {
    override fun invoke(
        di: DirectDI,
        handle: SavedStateHandle
    ): ChooseRecipeViewModel {
        return ChooseRecipeViewModel(
            userDataStorage = di.instance(tag = null),
            userRepository = di.instance(tag = null),
            recipesTabStorage = di.instance(tag = null)
        )
    }
}
