/*
 * Supplies a MealPlanActivityViewModel, which takes no constructor arguments, so each call simply
 * constructs a fresh instance through the shared factory shape.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle

import com.velrodor.feature.mealplan.MealPlanActivityViewModel

import org.kodein.di.DirectDI

internal object MealPlanActivityViewModelFactory : (DirectDI, SavedStateHandle) -> MealPlanActivityViewModel {
    override fun invoke(
        di: DirectDI,
        handle: SavedStateHandle
    ): MealPlanActivityViewModel {
        return MealPlanActivityViewModel()
    }
}
