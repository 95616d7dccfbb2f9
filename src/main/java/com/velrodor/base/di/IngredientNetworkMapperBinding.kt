/*
 * Hands Kodein a fresh IngredientNetworkMapper; the mapper takes no constructor arguments.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.common.IngredientNetworkMapper
import org.kodein.di.DirectDI

internal object IngredientNetworkMapperBinding : (DirectDI) -> IngredientNetworkMapper {
    override fun invoke(direct: DirectDI): IngredientNetworkMapper {
        return IngredientNetworkMapper()
    }
}
