/*
 * Returns a new SimpleIngredientUiMapper on each call, built with no arguments and needing nothing
 * from the DirectDI container.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.grocerylist.SimpleIngredientUiMapper

import org.kodein.di.DirectDI

internal object SimpleIngredientUiMapperFactory : (DirectDI) -> SimpleIngredientUiMapper {

    override fun invoke(bindSingleton: DirectDI): SimpleIngredientUiMapper {
        return SimpleIngredientUiMapper()
    }
}
