/*
 * Hands SingletonProvider a provideFunc creating a MacroTrackerMealDelegate; no binding is looked
 * up, so the DirectDI argument stays unused.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.macrotracker.meal.MacroTrackerMealDelegate
import org.kodein.di.DirectDI

internal object MacroTrackerMealDelegateProvider : SingletonProvider<MacroTrackerMealDelegate>() {

    override val provideFunc: (directDI: DirectDI) -> MacroTrackerMealDelegate = {
        MacroTrackerMealDelegate()
    }
}
