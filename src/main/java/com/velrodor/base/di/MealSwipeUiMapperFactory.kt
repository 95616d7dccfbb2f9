/*
 * Returns a new MealSwipeUiMapper on each call, built with no arguments and needing nothing from
 * the container.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.mealplan.MealSwipeUiMapper

import org.kodein.di.DirectDI

internal object MealSwipeUiMapperFactory : (DirectDI) -> MealSwipeUiMapper {
    override fun invoke(bindSingleton: DirectDI): MealSwipeUiMapper {
        return MealSwipeUiMapper()
    }
}
