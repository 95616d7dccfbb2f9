/*
 * Creates a ProductHeaderUiMapper for Kodein with its no-argument constructor.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.grocerylist.ProductHeaderUiMapper
import org.kodein.di.DirectDI

internal object ProductHeaderUiMapperBinding : (DirectDI) -> ProductHeaderUiMapper {
    override fun invoke(direct: DirectDI): ProductHeaderUiMapper {
        return ProductHeaderUiMapper()
    }
}
