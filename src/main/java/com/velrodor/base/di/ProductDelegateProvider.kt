/*
 * Kodein creator producing a ProductDelegate with no constructor arguments; the DirectDI context
 * is not used.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.product.ProductDelegate
import org.kodein.di.DirectDI

internal object ProductDelegateProvider : (DirectDI) -> ProductDelegate {
    override fun invoke(context: DirectDI): ProductDelegate {
        return ProductDelegate()
    }
}
