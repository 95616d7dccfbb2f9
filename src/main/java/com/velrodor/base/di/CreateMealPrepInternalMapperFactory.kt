/*
 * Returns a new CreateMealPrepInternalMapper on each call, built with no arguments and needing
 * nothing from the DirectDI container.
 */
package com.velrodor.base.di

import com.velrodor.feature.mealprepedit.mapper.CreateMealPrepInternalMapper

import org.kodein.di.DirectDI

internal object CreateMealPrepInternalMapperFactory : (DirectDI) -> CreateMealPrepInternalMapper {

    override fun invoke(bindSingleton: DirectDI): CreateMealPrepInternalMapper {
        return CreateMealPrepInternalMapper()
    }
}
