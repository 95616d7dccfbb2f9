/*
 * Builds a MacroTrackerViewModel by resolving each of its twelve constructor arguments from a
 * Kodein DirectDI, in parameter order. As a function object, it is invoked with the container and
 * a SavedStateHandle. The handle is ignored, and any parameter type that lacks a binding makes
 * construction fail.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.macrotracker.MacroTrackerViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object MacroTrackerViewModelFactory : (DirectDI, SavedStateHandle) -> MacroTrackerViewModel {

    // Each dependency is resolved untagged, its type inferred from the constructor parameter.
    override fun invoke(directDI: DirectDI, handle: SavedStateHandle): MacroTrackerViewModel =
        MacroTrackerViewModel(
            directDI.instance(),
            directDI.instance(),
            directDI.instance(),
            directDI.instance(),
            directDI.instance(),
            directDI.instance(),
            directDI.instance(),
            directDI.instance(),
            directDI.instance(),
            directDI.instance(),
            directDI.instance(),
            directDI.instance()
        )
}
