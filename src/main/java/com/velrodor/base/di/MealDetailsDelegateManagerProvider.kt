/*
 * Factory object that builds a MealDetailsDelegateManager, resolving its application context from
 * the Kodein container.
 */
package com.velrodor.base.di

import com.velrodor.feature.recipedetails.mealdetails.MealDetailsDelegateManager
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object MealDetailsDelegateManagerProvider : (DirectDI) -> MealDetailsDelegateManager {
    override fun invoke(directDI: DirectDI): MealDetailsDelegateManager {
        // Each call returns a new manager.
        return MealDetailsDelegateManager(
            appContext = directDI.instance(),
        )
    }
}
