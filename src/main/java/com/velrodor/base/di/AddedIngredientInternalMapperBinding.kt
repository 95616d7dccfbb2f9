/*
 * Builds a new AddedIngredientInternalMapper with no dependencies, as a creator Kodein can call
 * with a DirectDI.
 */
package com.velrodor.base.di

import com.velrodor.feature.addingredient.mapper.AddedIngredientInternalMapper
import org.kodein.di.DirectDI

internal object AddedIngredientInternalMapperBinding : (DirectDI) -> AddedIngredientInternalMapper {
    override fun invoke(direct: DirectDI): AddedIngredientInternalMapper {
        return AddedIngredientInternalMapper()
    }
}
