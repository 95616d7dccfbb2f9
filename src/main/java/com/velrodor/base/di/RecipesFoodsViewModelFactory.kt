/*
 * Supplies RecipesFoodsViewModel instances as a function of a DirectDI and a SavedStateHandle,
 * filling its three constructor arguments from the container.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.recipes.foods.RecipesFoodsViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object RecipesFoodsViewModelFactory : (DirectDI, SavedStateHandle) -> RecipesFoodsViewModel {
    /**
     * Each argument is resolved by the inferred type of its constructor parameter.
     */
    override fun invoke(di: DirectDI, handle: SavedStateHandle) = RecipesFoodsViewModel(
        di.instance(),
        di.instance(),
        di.instance()
    )
}
