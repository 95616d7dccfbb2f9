/*
 * A Kodein provider that builds a RecipeDetailsCategoryUiMapper, looking up its
 * RecipeHeadingUiMapper in the container each time it is invoked.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.recipedetails.RecipeDetailsCategoryUiMapper
import com.velrodor.base.datasource.mapper.recipedetails.RecipeHeadingUiMapper
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object RecipeDetailsCategoryUiMapperBinding : (DirectDI) -> RecipeDetailsCategoryUiMapper {
    override fun invoke(ctx: DirectDI): RecipeDetailsCategoryUiMapper {
        // Kodein throws if no RecipeHeadingUiMapper is bound, so that binding must be registered
        // in the same container.
        val recipeHeadingUiMapper = ctx.instance<RecipeHeadingUiMapper>()
        return RecipeDetailsCategoryUiMapper(recipeHeadingUiMapper)
    }
}
