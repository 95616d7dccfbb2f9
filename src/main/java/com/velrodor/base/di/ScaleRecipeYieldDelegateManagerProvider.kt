/*
 * Factory object that builds a ScaleRecipeYieldDelegateManager, supplying the application context
 * resolved from the Kodein container.
 */
package com.velrodor.base.di

import com.velrodor.feature.recipedetails.scalerecipeyield.ScaleRecipeYieldDelegateManager
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object ScaleRecipeYieldDelegateManagerProvider : (DirectDI) -> ScaleRecipeYieldDelegateManager {
    override fun invoke(directDI: DirectDI): ScaleRecipeYieldDelegateManager {
        // Each call returns a new manager instance.
        return ScaleRecipeYieldDelegateManager(
            appContext = directDI.instance()
        )
    }
}
