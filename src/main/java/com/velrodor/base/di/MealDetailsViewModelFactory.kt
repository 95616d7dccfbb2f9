/*
 * Builds a MealDetailsViewModel by fetching all eleven of its constructor arguments from a Kodein
 * DirectDI container.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.recipedetails.mealdetails.MealDetailsViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object MealDetailsViewModelFactory : (DirectDI, SavedStateHandle) -> MealDetailsViewModel {
    /**
     * Each di.instance() call takes its type from the matching constructor parameter, so every
     * parameter type needs a binding in the container or resolution fails.
     */
    override fun invoke(di: DirectDI, handle: SavedStateHandle) = MealDetailsViewModel(
        di.instance(),
        di.instance(),
        di.instance(),
        di.instance(),
        di.instance(),
        di.instance(),
        di.instance(),
        di.instance(),
        di.instance(),
        di.instance(),
        di.instance()
    )
}
