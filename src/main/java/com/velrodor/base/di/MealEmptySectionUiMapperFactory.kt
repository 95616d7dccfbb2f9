/*
 * Returns a new MealEmptySectionUiMapper on each call, built with no arguments and needing nothing
 * from the DirectDI container.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.mealplan.MealEmptySectionUiMapper

import org.kodein.di.DirectDI

internal object MealEmptySectionUiMapperFactory : (DirectDI) -> MealEmptySectionUiMapper {
    override fun invoke(bindSingleton: DirectDI): MealEmptySectionUiMapper {
        return MealEmptySectionUiMapper()
    }
}
