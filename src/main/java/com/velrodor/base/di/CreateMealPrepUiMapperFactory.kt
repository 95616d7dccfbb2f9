@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.mealprep.CreateMealPrepUiMapper
import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper

import org.kodein.di.DirectDI
import org.kodein.di.DirectDIAware
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object CreateMealPrepUiMapperFactory : (DirectDI) -> CreateMealPrepUiMapper {

    override fun invoke(bindSingleton: DirectDI): CreateMealPrepUiMapper {
        // Throws ClassCastException if the argument does not implement DirectDIAware; the lookup
        // below uses this view.
        val directDI = (bindSingleton as DirectDIAware).directDI

        // This token class is separate from the MealPrep one, though both capture
        // ShortRecipeUiMapper.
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
