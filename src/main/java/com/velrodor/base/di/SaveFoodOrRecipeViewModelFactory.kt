/*
 * Produces a SaveFoodOrRecipeViewModel, which takes no constructor arguments, through the
 * (DirectDI, SavedStateHandle) factory signature the other view model factories share.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle

import com.velrodor.feature.save_food_or_recipe.SaveFoodOrRecipeViewModel

import org.kodein.di.DirectDI

internal object SaveFoodOrRecipeViewModelFactory : (DirectDI, SavedStateHandle) -> SaveFoodOrRecipeViewModel {
    override fun invoke(
        di: DirectDI,
        handle: SavedStateHandle
    ): SaveFoodOrRecipeViewModel {
        return SaveFoodOrRecipeViewModel()
    }
}
