/*
 * Builds a TotalMacrosDelegateManager, resolving its context parameter from DirectDI by inferred
 * type, so a matching binding must already exist.
 */
package com.velrodor.base.di

import com.velrodor.feature.totalmacros.TotalMacrosDelegateManager
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object TotalMacrosDelegateManagerProvider : (DirectDI) -> TotalMacrosDelegateManager {
    override fun invoke(bindProvider: DirectDI) = TotalMacrosDelegateManager(
        context = bindProvider.instance(),
    )
}
