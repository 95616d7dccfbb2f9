/*
 * A Kodein provider that creates a new RecipeHeadingUiMapper on each call, the type
 * RecipeDetailsCategoryUiMapperBinding resolves.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.recipedetails.RecipeHeadingUiMapper
import org.kodein.di.DirectDI

internal object RecipeHeadingUiMapperBinding : (DirectDI) -> RecipeHeadingUiMapper {
    override fun invoke(ctx: DirectDI): RecipeHeadingUiMapper = RecipeHeadingUiMapper()
}
