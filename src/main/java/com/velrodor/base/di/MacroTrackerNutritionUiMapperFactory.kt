/*
 * Returns a new MacroTrackerNutritionUiMapper on each call, built with no arguments and needing
 * nothing from the DirectDI container.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.macrotracker.MacroTrackerNutritionUiMapper

import org.kodein.di.DirectDI

internal object MacroTrackerNutritionUiMapperFactory : (DirectDI) -> MacroTrackerNutritionUiMapper {

    override fun invoke(bindSingleton: DirectDI): MacroTrackerNutritionUiMapper {
        return MacroTrackerNutritionUiMapper()
    }
}
