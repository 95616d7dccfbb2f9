/*
 * A Kodein provider that builds a RecipeDetailsIngredientUiMapper, taking the
 * RecipeDetailsIngredientCategoryUiMapper it wraps from the container on each invocation.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.recipedetails.RecipeDetailsIngredientCategoryUiMapper
import com.velrodor.base.datasource.mapper.recipedetails.RecipeDetailsIngredientUiMapper
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object RecipeDetailsIngredientUiMapperBinding : (DirectDI) -> RecipeDetailsIngredientUiMapper {
    override fun invoke(ctx: DirectDI): RecipeDetailsIngredientUiMapper {
        // Kodein throws if this type is not bound in the container, so
        // RecipeDetailsIngredientCategoryUiMapper must be registered too.
        val ingredientCategoryUiMapper = ctx.instance<RecipeDetailsIngredientCategoryUiMapper>()
        return RecipeDetailsIngredientUiMapper(ingredientCategoryUiMapper)
    }
}
