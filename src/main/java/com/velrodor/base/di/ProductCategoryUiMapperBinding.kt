/*
 * Returns a new ProductCategoryUiMapper for Kodein, leaving the container it receives unused.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.grocerylist.ProductCategoryUiMapper
import org.kodein.di.DirectDI

internal object ProductCategoryUiMapperBinding : (DirectDI) -> ProductCategoryUiMapper {
    override fun invoke(direct: DirectDI): ProductCategoryUiMapper {
        return ProductCategoryUiMapper()
    }
}
