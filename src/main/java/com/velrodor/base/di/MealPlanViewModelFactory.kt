/*
 * Builds a MealPlanViewModel from a DirectDI container, pulling each of its twelve constructor
 * arguments out of the container. Callers invoke the object as an ordinary two-argument function.
 * The SavedStateHandle is accepted to fit that function shape.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.mealplan.MealPlanViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object MealPlanViewModelFactory : (DirectDI, SavedStateHandle) -> MealPlanViewModel {

    /**
     * Each instance() call picks its binding from the type of the named parameter it fills. Any
     * dependency without a binding makes this call fail while the view model is being built.
     */
    override fun invoke(di: DirectDI, handle: SavedStateHandle): MealPlanViewModel =
        with(di) {
            MealPlanViewModel(
                mealPlanDelegateManager = directDI.instance(),
                mealPlanRepository = directDI.instance(),
                myMacrosRepository = directDI.instance(),
                recipesRepository = directDI.instance(),
                myMacrosStorage = directDI.instance(),
                appPreferences = directDI.instance(),
                recipeStatusPublisher = directDI.instance(),
                planTypeStorage = directDI.instance(),
                bubbleTutorialStorage = directDI.instance(),
                mealPlanHelper = directDI.instance(),
                preloadHelper = directDI.instance(),
                userRepository = directDI.instance(),
            )
        }
}
