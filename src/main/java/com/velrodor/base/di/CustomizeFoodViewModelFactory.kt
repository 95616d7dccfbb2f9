/*
 * Builds a CustomizeFoodViewModel from a SavedStateHandle that the caller supplies, plus eight
 * dependencies pulled from a Kodein DirectDI. Because it is an object with a function type, it can
 * be handed over as a (DirectDI, SavedStateHandle) factory.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle

import com.velrodor.feature.customize_meal.food.CustomizeFoodViewModel

import org.kodein.di.DirectDI
import org.kodein.di.instance

/**
 * Builds a CustomizeFoodViewModel from the given SavedStateHandle,
 * resolving the remaining dependencies from the container.
 */
internal object CustomizeFoodViewModelFactory : (DirectDI, SavedStateHandle) -> CustomizeFoodViewModel {

    override fun invoke(scope: DirectDI, handle: SavedStateHandle): CustomizeFoodViewModel {
        val di = scope.directDI
        // Each instance() call infers its type from the constructor parameter it fills. Any
        // parameter type that has no binding makes construction fail at this call, and the handle
        // is the only argument that does not come from the container.
        return CustomizeFoodViewModel(
            savedStateHandle = handle,
            recipesRepository = di.instance(),
            foodRepository = di.instance(),
            ingredientRepository = di.instance(),
            mealPlanRepository = di.instance(),
            macroTrackerRepository = di.instance(),
            inputValidator = di.instance(),
            planTypeStorage = di.instance(),
            macroTrackerHelper = di.instance()
        )
    }

}
