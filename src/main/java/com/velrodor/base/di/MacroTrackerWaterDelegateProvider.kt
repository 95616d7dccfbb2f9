/*
 * Gives SingletonProvider a provideFunc constructing a MacroTrackerWaterDelegate; no dependencies
 * are resolved, so DirectDI goes unused here.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.macrotracker.water.MacroTrackerWaterDelegate
import org.kodein.di.DirectDI

internal object MacroTrackerWaterDelegateProvider : SingletonProvider<MacroTrackerWaterDelegate>() {

    override val provideFunc: (directDI: DirectDI) -> MacroTrackerWaterDelegate = {
        MacroTrackerWaterDelegate()
    }
}
