/*
 * Builds a MacroTrackerDelegateManager from its nutrition and meal UI mappers, each resolved from
 * DirectDI by the constructor parameter's type, so both need bindings.
 */
package com.velrodor.base.di

import com.velrodor.feature.macrotracker.MacroTrackerDelegateManager
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object MacroTrackerDelegateManagerProvider : (DirectDI) -> MacroTrackerDelegateManager {

    override fun invoke(direct: DirectDI) = MacroTrackerDelegateManager(
        macroTrackerNutritionUiMapper = direct.instance(),
        macroTrackerMealUiMapper = direct.instance(),
    )
}
