/*
 * Returns a new DayHeaderUiMapper on each call, built with no arguments and needing nothing from
 * the container.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.mealplan.DayHeaderUiMapper

import org.kodein.di.DirectDI

internal object DayHeaderUiMapperFactory : (DirectDI) -> DayHeaderUiMapper {
    override fun invoke(bindSingleton: DirectDI): DayHeaderUiMapper {
        return DayHeaderUiMapper()
    }
}
