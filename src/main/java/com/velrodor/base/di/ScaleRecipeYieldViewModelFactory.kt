/*
 * Creates a ScaleRecipeYieldViewModel as a (DirectDI, SavedStateHandle) function object, pulling
 * all seven collaborators from the container each time it is invoked.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.recipedetails.scalerecipeyield.ScaleRecipeYieldViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object ScaleRecipeYieldViewModelFactory : (DirectDI, SavedStateHandle) -> ScaleRecipeYieldViewModel {

    /**
     * The expected parameter types choose which binding instance() resolves. Construction fails if
     * any binding is absent.
     */
    override fun invoke(di: DirectDI, handle: SavedStateHandle): ScaleRecipeYieldViewModel =
        with(di) {
            ScaleRecipeYieldViewModel(
                scaleRecipeYieldDelegateManager = directDI.instance(),
                intentFactory = directDI.instance(),
                mealPlanRepository = directDI.instance(),
                recipesRepository = directDI.instance(),
                macroTrackerRepository = directDI.instance(),
                userRepository = directDI.instance(),
                macroTrackerHelper = directDI.instance(),
            )
        }
}
