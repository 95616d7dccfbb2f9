/*
 * Builds a CustomizeRecipeViewModel from a SavedStateHandle that the caller supplies, plus ten
 * dependencies resolved through a Kodein DirectDI. Because it is an object with a function type,
 * it can be passed wherever a (DirectDI, SavedStateHandle) factory is expected.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle

import com.velrodor.feature.customize_meal.recipe.CustomizeRecipeViewModel

import org.kodein.di.DirectDI
import org.kodein.di.instance

/**
 * Builds a CustomizeRecipeViewModel from the given SavedStateHandle,
 * resolving the remaining dependencies from the container.
 */
internal object CustomizeRecipeViewModelFactory : (DirectDI, SavedStateHandle) -> CustomizeRecipeViewModel {

    override fun invoke(scope: DirectDI, handle: SavedStateHandle): CustomizeRecipeViewModel {
        val di = scope.directDI
        // Every instance() call takes its type from the parameter it fills, and the calls run in
        // argument order. The first parameter type without a binding therefore aborts construction
        // before the view model exists.
        return CustomizeRecipeViewModel(
            savedStateHandle = handle,
            ingredientRepository = di.instance(),
            recipesRepository = di.instance(),
            mealPlanRepository = di.instance(),
            macroTrackerRepository = di.instance(),
            ingredientManager = di.instance(),
            stepManager = di.instance(),
            inputValidator = di.instance(),
            planTypeStorage = di.instance(),
            macroTrackerHelper = di.instance(),
            recipeRequestMapper = di.instance()
        )
    }

}
