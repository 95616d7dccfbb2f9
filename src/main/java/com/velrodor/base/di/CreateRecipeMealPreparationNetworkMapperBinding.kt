/*
 * Creates CreateRecipeMealPreparationNetworkMapper for Kodein; the DirectDI argument goes unused
 * because the mapper's constructor takes no dependencies.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.createrecipe.CreateRecipeMealPreparationNetworkMapper
import org.kodein.di.DirectDI

internal object CreateRecipeMealPreparationNetworkMapperBinding :
    (DirectDI) -> CreateRecipeMealPreparationNetworkMapper {
    override fun invoke(direct: DirectDI): CreateRecipeMealPreparationNetworkMapper {
        return CreateRecipeMealPreparationNetworkMapper()
    }
}
