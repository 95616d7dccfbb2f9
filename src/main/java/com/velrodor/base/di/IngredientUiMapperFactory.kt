/*
 * Returns a new IngredientUiMapper on each call, built with no arguments and needing nothing from
 * the container.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.ingredient.IngredientUiMapper

import org.kodein.di.DirectDI

internal object IngredientUiMapperFactory : (DirectDI) -> IngredientUiMapper {

    override fun invoke(bindSingleton: DirectDI): IngredientUiMapper {
        return IngredientUiMapper()
    }
}
