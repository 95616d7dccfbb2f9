/*
 * Builds an AddMealViewModel from a Kodein DirectDI container and the given SavedStateHandle,
 * passing the handle through unchanged.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.addmeal.AddMealViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object AddMealViewModelFactory : (DirectDI, SavedStateHandle) -> AddMealViewModel {
    override fun invoke(
        di: DirectDI,
        savedStateHandle: SavedStateHandle
    ): AddMealViewModel {
        // Each untagged di.instance call infers its type from the named parameter it fills, and a
        // missing binding makes the call throw before the view model exists.
        return AddMealViewModel(
            savedStateHandle = savedStateHandle,
            mealPlanRepository = di.instance(tag = null),
            macroTrackerRepository = di.instance(tag = null),
            macroTrackerHelper = di.instance(tag = null),
            mealGroupsRepository = di.instance(tag = null),
            preloadHelper = di.instance(tag = null))
    }
}
