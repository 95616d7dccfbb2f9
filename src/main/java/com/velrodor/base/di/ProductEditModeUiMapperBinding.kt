/*
 * Supplies Kodein with a fresh ProductEditModeUiMapper, which has no dependencies to resolve.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.grocerylist.ProductEditModeUiMapper
import org.kodein.di.DirectDI

internal object ProductEditModeUiMapperBinding : (DirectDI) -> ProductEditModeUiMapper {
    override fun invoke(direct: DirectDI): ProductEditModeUiMapper {
        return ProductEditModeUiMapper()
    }
}
