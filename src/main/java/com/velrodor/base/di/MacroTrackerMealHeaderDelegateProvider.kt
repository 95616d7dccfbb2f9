/*
 * Gives SingletonProvider a provideFunc that constructs a MacroTrackerMealHeaderDelegate, ignoring
 * the DirectDI argument because the constructor takes no parameters.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.macrotracker.mealheader.MacroTrackerMealHeaderDelegate
import org.kodein.di.DirectDI

internal object MacroTrackerMealHeaderDelegateProvider : SingletonProvider<MacroTrackerMealHeaderDelegate>() {

    override val provideFunc: (directDI: DirectDI) -> MacroTrackerMealHeaderDelegate = {
        MacroTrackerMealHeaderDelegate()
    }
}
