/*
 * Creates a MacroTrackerItemDetailsDelegateManager for Kodein; invoke resolves appContext from
 * DirectDI by inferred type, so a matching binding must be registered beforehand.
 */
package com.velrodor.base.di

import com.velrodor.feature.recipedetails.macrotrackeritemdetails.MacroTrackerItemDetailsDelegateManager
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object MacroTrackerItemDetailsDelegateManagerProvider : (DirectDI) -> MacroTrackerItemDetailsDelegateManager {
    override fun invoke(bindProvider: DirectDI) = MacroTrackerItemDetailsDelegateManager(
        appContext = bindProvider.instance(),
    )
}
