/*
 * Returns a new MealDragAndDropUiMapper on each call, built with no arguments and needing nothing
 * from the DirectDI container.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.mealplan.MealDragAndDropUiMapper

import org.kodein.di.DirectDI

internal object MealDragAndDropUiMapperFactory : (DirectDI) -> MealDragAndDropUiMapper {
    override fun invoke(bindSingleton: DirectDI): MealDragAndDropUiMapper {
        return MealDragAndDropUiMapper()
    }
}
