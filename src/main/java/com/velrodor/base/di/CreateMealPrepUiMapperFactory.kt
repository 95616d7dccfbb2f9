/*
 * Builds a CreateMealPrepUiMapper for Kodein by first resolving a ShortRecipeUiMapper from the
 * DirectDI passed in and then handing it to the constructor.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.mealprep.CreateMealPrepUiMapper
import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper

import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object CreateMealPrepUiMapperFactory : (DirectDI) -> CreateMealPrepUiMapper {

    override fun invoke(directDI: DirectDI): CreateMealPrepUiMapper {
        // The TypeReference subclass keeps ShortRecipeUiMapper as its generic supertype, and
        // typeToken turns that into a token the container can match against its bindings.
        val reciperUiMapperToken =
            typeToken(CreateMealPrepShortRecipeUiMapperTypeToken().superType) as JVMTypeToken<ShortRecipeUiMapper>
        val shortRecipeUiMapper: ShortRecipeUiMapper = directDI.Instance(
            GenericJVMTypeTokenDelegate(reciperUiMapperToken, ShortRecipeUiMapper::class.java),
        )

        return CreateMealPrepUiMapper(
            shortRecipeUiMapper = shortRecipeUiMapper,
        )
    }
}
