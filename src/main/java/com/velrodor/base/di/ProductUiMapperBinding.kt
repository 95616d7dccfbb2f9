/*
 * Gives Kodein a creator returning a new ProductUiMapper.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.grocerylist.ProductUiMapper
import org.kodein.di.DirectDI

internal object ProductUiMapperBinding : (DirectDI) -> ProductUiMapper {
    override fun invoke(direct: DirectDI): ProductUiMapper = ProductUiMapper()
}
