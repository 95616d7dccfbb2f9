/*
 * A Kodein provider that ignores its DirectDI context and creates a new MealGroupsUiMapper on each
 * invocation.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.meal_groups.MealGroupsUiMapper
import org.kodein.di.DirectDI

internal object MealGroupsUiMapperBinding : (DirectDI) -> MealGroupsUiMapper {
    override fun invoke(ctx: DirectDI): MealGroupsUiMapper = MealGroupsUiMapper()
}
