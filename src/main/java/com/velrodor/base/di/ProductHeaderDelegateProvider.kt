/*
 * Object used as a Kodein creator function that builds ProductHeaderDelegate with no injected
 * dependencies.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.productheader.ProductHeaderDelegate
import org.kodein.di.DirectDI

internal object ProductHeaderDelegateProvider : (DirectDI) -> ProductHeaderDelegate {
    override fun invoke(context: DirectDI): ProductHeaderDelegate {
        return ProductHeaderDelegate()
    }
}
