/*
 * Builds a ChangeServingSizeDelegateManager for Kodein, taking appContext from the DirectDI
 * container by inferred type; that binding must already be registered.
 */
package com.velrodor.base.di

import com.velrodor.feature.recipedetails.changeservingsize.ChangeServingSizeDelegateManager
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object ChangeServingSizeDelegateManagerProvider : (DirectDI) -> ChangeServingSizeDelegateManager {
    override fun invoke(bindProvider: DirectDI) = ChangeServingSizeDelegateManager(
        appContext = bindProvider.instance(),
    )
}
