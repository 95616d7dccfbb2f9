/*
 * Hands SingletonProvider a provideFunc that creates a MacroTrackerWaterHeaderDelegate, ignoring
 * the DirectDI argument because the constructor takes no parameters at all.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.macrotracker.water_header.MacroTrackerWaterHeaderDelegate
import org.kodein.di.DirectDI

internal object MacroTrackerWaterHeaderDelegateProvider : SingletonProvider<MacroTrackerWaterHeaderDelegate>() {

    override val provideFunc: (directDI: DirectDI) -> MacroTrackerWaterHeaderDelegate = {
        MacroTrackerWaterHeaderDelegate()
    }
}
