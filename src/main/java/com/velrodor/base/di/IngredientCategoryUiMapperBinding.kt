/*
 * Returns a new IngredientCategoryUiMapper for Kodein, needing no other bindings from the
 * container it receives.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.ingredient.IngredientCategoryUiMapper
import org.kodein.di.DirectDI

internal object IngredientCategoryUiMapperBinding : (DirectDI) -> IngredientCategoryUiMapper {
    override fun invoke(direct: DirectDI): IngredientCategoryUiMapper {
        return IngredientCategoryUiMapper()
    }
}
