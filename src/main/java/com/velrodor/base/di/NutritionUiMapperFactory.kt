/*
 * Returns a new NutritionUiMapper on each call, built with no arguments and needing nothing from
 * the container.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.common.NutritionUiMapper

import org.kodein.di.DirectDI

internal object NutritionUiMapperFactory : (DirectDI) -> NutritionUiMapper {

    override fun invoke(bindSingleton: DirectDI): NutritionUiMapper {
        return NutritionUiMapper()
    }
}
