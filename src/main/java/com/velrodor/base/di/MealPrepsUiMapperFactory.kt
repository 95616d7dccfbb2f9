/*
 * Builds a MealPrepsUiMapper for Kodein, first resolving from the given DirectDI the
 * MealPrepUiMapper it is constructed with.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.mealprep.MealPrepUiMapper
import com.velrodor.base.datasource.mapper.mealprep.MealPrepsUiMapper

import org.kodein.di.DirectDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object MealPrepsUiMapperFactory : (DirectDI) -> MealPrepsUiMapper {

    override fun invoke(directDI: DirectDI): MealPrepsUiMapper {
        val mealPrepUiMapperToken =
            typeToken(MealPrepUiMapperTypeToken().superType) as JVMTypeToken<MealPrepUiMapper>
        // The token's captured supertype is MealPrepUiMapper, and the raw class passed with it
        // must be the same type, or the lookup key and the unchecked cast above disagree.
        val mealPrepUiMapper: MealPrepUiMapper = directDI.Instance(
            GenericJVMTypeTokenDelegate(
                mealPrepUiMapperToken,
                MealPrepUiMapper::class.java
            ),
        )
        return MealPrepsUiMapper(
            mealPrepUiMapper = mealPrepUiMapper,
        )
    }
}
