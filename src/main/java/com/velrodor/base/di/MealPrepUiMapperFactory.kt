/*
 * Builds a MealPrepUiMapper for Kodein by resolving a ShortRecipeUiMapper from the given DirectDI
 * and passing it to the constructor.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.mealprep.MealPrepUiMapper
import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper

import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object MealPrepUiMapperFactory : (DirectDI) -> MealPrepUiMapper {

    override fun invoke(directDI: DirectDI): MealPrepUiMapper {
        // This factory uses its own TypeReference subclass, but it captures the same
        // ShortRecipeUiMapper type as CreateMealPrepUiMapperFactory, so both look up the same
        // binding.
        val shortRecipeUiMapperToken =
            typeToken(MealPrepShortRecipeUiMapperTypeToken().superType) as JVMTypeToken<ShortRecipeUiMapper>
        val shortRecipeUiMapper: ShortRecipeUiMapper = directDI.Instance(
            GenericJVMTypeTokenDelegate(
                shortRecipeUiMapperToken,
                ShortRecipeUiMapper::class.java
            ),
        )

        return MealPrepUiMapper(
            shortRecipeUiMapper = shortRecipeUiMapper,
        )
    }
}
