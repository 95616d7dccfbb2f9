/*
 * Returns a new ProductEditModeDelegate for its singleton binding, independent of the
 * ProductDelegate creator and of DirectDI.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.product.ProductEditModeDelegate
import org.kodein.di.DirectDI

internal object ProductEditModeDelegateProvider : (DirectDI) -> ProductEditModeDelegate {
    override fun invoke(context: DirectDI): ProductEditModeDelegate {
        return ProductEditModeDelegate()
    }
}
