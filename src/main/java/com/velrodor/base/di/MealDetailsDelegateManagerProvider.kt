package com.velrodor.base.di

import com.velrodor.feature.recipedetails.mealdetails.MealDetailsDelegateManager
import org.kodein.di.DirectDI
import org.kodein.di.DirectDIAware
import org.kodein.di.instance

internal object MealDetailsDelegateManagerProvider : (DirectDI) -> MealDetailsDelegateManager {
    override fun invoke(bindProvider: DirectDI): MealDetailsDelegateManager {
        // The cast fails with ClassCastException if bindProvider is not DirectDIAware.
        val directDI = (bindProvider as DirectDIAware).directDI
        return MealDetailsDelegateManager(
            appContext = directDI.instance(),
        )
    }
}
