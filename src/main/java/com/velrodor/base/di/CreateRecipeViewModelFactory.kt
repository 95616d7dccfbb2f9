/*
 * Assembles a CreateRecipeViewModel from seven bindings resolved by type from the DI container:
 * three repositories, a network mapper, two storages and a macro tracker helper. The caller's
 * saved state handle is passed in last. The factory keeps no state of its own, so every call
 * builds a fresh view model, and whether the dependencies are shared depends on how the container
 * registers them.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle

import com.velrodor.base.datasource.mapper.createrecipe.CreateRecipeNetworkMapper
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.MealPlanRepository
import com.velrodor.base.datasource.repository.RecipesRepository
import com.velrodor.feature.create_meal.recipe.CreateRecipeViewModel
import com.velrodor.feature.create_meal.recipe.storage.CreateRecipeStorage
import com.velrodor.feature.macrotracker.MacroTrackerHelper

import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object CreateRecipeViewModelFactory : (DirectDI, SavedStateHandle) -> CreateRecipeViewModel {
    override fun invoke(
        di: DirectDI,
        savedStateHandle: SavedStateHandle
    ): CreateRecipeViewModel {
        // All eight arguments are positional, so any change must keep them in the constructor's
        // parameter order.
        return CreateRecipeViewModel(
            di.directDI.instance<MealPlanRepository>(),
            di.directDI.instance<RecipesRepository>(),
            di.directDI.instance<MacroTrackerRepository>(),
            di.directDI.instance<CreateRecipeNetworkMapper>(),
            di.directDI.instance<CreateRecipeStorage>(),
            di.directDI.instance<SelectedPlanTypeStorage>(),
            di.directDI.instance<MacroTrackerHelper>(),
            savedStateHandle
        )
    }
}
