/*
 * Constructs a ProductCategoryDelegate for Kodein without looking anything up in the DirectDI
 * context it is handed.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.productcategory.ProductCategoryDelegate
import org.kodein.di.DirectDI

internal object ProductCategoryDelegateProvider : (DirectDI) -> ProductCategoryDelegate {
    override fun invoke(context: DirectDI): ProductCategoryDelegate {
        return ProductCategoryDelegate()
    }
}
