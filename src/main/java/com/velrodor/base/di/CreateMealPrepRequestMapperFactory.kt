/*
 * Returns a new CreateMealPrepRequestMapper on each call, built with no arguments and needing
 * nothing from the DirectDI container.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.mealprep.CreateMealPrepRequestMapper

import org.kodein.di.DirectDI

internal object CreateMealPrepRequestMapperFactory : (DirectDI) -> CreateMealPrepRequestMapper {

    override fun invoke(bindSingleton: DirectDI): CreateMealPrepRequestMapper {
        return CreateMealPrepRequestMapper()
    }
}
