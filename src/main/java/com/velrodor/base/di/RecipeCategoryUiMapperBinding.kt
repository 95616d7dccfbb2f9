/*
 * Returns a fresh RecipeCategoryUiMapper for Kodein; the DirectDI argument goes unused.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.recipecategory.RecipeCategoryUiMapper
import org.kodein.di.DirectDI

internal object RecipeCategoryUiMapperBinding : (DirectDI) -> RecipeCategoryUiMapper {
    override fun invoke(direct: DirectDI): RecipeCategoryUiMapper {
        return RecipeCategoryUiMapper()
    }
}
