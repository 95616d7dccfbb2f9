/*
 * Assembles a CreateRecipeNetworkMapper from three other mappers that it pulls out of the
 * container it is handed.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.common.IngredientNetworkMapper
import com.velrodor.base.datasource.mapper.createrecipe.CreateRecipeInstructionNetworkMapper
import com.velrodor.base.datasource.mapper.createrecipe.CreateRecipeMealPreparationNetworkMapper
import com.velrodor.base.datasource.mapper.createrecipe.CreateRecipeNetworkMapper
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object CreateRecipeNetworkMapperBinding : (DirectDI) -> CreateRecipeNetworkMapper {
    override fun invoke(direct: DirectDI): CreateRecipeNetworkMapper {
        // Each instance call looks up a binding by type, so these three mappers must be registered
        // in the same container; under MapperModule they are singletons, so this mapper shares
        // them with every other consumer.
        return CreateRecipeNetworkMapper(
            direct.instance<IngredientNetworkMapper>(),
            direct.instance<CreateRecipeInstructionNetworkMapper>(),
            direct.instance<CreateRecipeMealPreparationNetworkMapper>(),
        )
    }
}
