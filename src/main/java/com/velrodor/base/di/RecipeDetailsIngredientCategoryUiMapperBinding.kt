/*
 * A Kodein provider that ignores its context and returns a new
 * RecipeDetailsIngredientCategoryUiMapper, the type that RecipeDetailsIngredientUiMapperBinding
 * looks up.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.recipedetails.RecipeDetailsIngredientCategoryUiMapper
import org.kodein.di.DirectDI

internal object RecipeDetailsIngredientCategoryUiMapperBinding : (DirectDI) -> RecipeDetailsIngredientCategoryUiMapper {
    override fun invoke(ctx: DirectDI): RecipeDetailsIngredientCategoryUiMapper = RecipeDetailsIngredientCategoryUiMapper()
}
