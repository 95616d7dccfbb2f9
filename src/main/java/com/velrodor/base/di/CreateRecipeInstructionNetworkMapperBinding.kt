/*
 * Gives Kodein a creator for CreateRecipeInstructionNetworkMapper, which needs nothing from the
 * container and is built with its no-argument constructor.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.createrecipe.CreateRecipeInstructionNetworkMapper
import org.kodein.di.DirectDI

internal object CreateRecipeInstructionNetworkMapperBinding :
    (DirectDI) -> CreateRecipeInstructionNetworkMapper {
    override fun invoke(direct: DirectDI): CreateRecipeInstructionNetworkMapper {
        return CreateRecipeInstructionNetworkMapper()
    }
}
