/*
 * Returns a new MacroTrackerMealUiMapper on each call, built with no arguments and needing nothing
 * from the DirectDI container.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.macrotracker.MacroTrackerMealUiMapper

import org.kodein.di.DirectDI

internal object MacroTrackerMealUiMapperFactory : (DirectDI) -> MacroTrackerMealUiMapper {

    override fun invoke(bindSingleton: DirectDI): MacroTrackerMealUiMapper {
        return MacroTrackerMealUiMapper()
    }
}
