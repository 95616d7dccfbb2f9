/*
 * Hands SingletonProvider a provideFunc creating a MacroTrackerNutritionDelegate; the DirectDI
 * argument is never read because nothing is resolved from the container.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.mactotrackernutrition.MacroTrackerNutritionDelegate
import org.kodein.di.DirectDI

internal object MacroTrackerNutritionDelegateProvider : SingletonProvider<MacroTrackerNutritionDelegate>() {

    override val provideFunc: (directDI: DirectDI) -> MacroTrackerNutritionDelegate = {
        MacroTrackerNutritionDelegate()
    }
}
