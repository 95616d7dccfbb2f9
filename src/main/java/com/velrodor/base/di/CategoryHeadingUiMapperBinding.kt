/*
 * A Kodein provider that builds a CategoryHeadingUiMapper, taking its RecipeCategoryUiMapper
 * dependency from the container each time it is invoked.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.recipecategory.CategoryHeadingUiMapper
import com.velrodor.base.datasource.mapper.recipecategory.RecipeCategoryUiMapper
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object CategoryHeadingUiMapperBinding : (DirectDI) -> CategoryHeadingUiMapper {
    override fun invoke(ctx: DirectDI): CategoryHeadingUiMapper {
        // Kodein throws if no RecipeCategoryUiMapper is bound.
        val recipeCategoryUiMapper = ctx.instance<RecipeCategoryUiMapper>()
        return CategoryHeadingUiMapper(recipeCategoryUiMapper)
    }
}
