/*
 * Builds a MealWeekUiMapper around the ShortRecipeUiMapper resolved from the container.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.mealweek.MealWeekUiMapper
import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object MealWeekUiMapperBinding : (DirectDI) -> MealWeekUiMapper {
    override fun invoke(di: DirectDI): MealWeekUiMapper {
        // Under MapperModule this resolves the singleton ShortRecipeUiMapper, so the week mapper
        // shares it with other users.
        return MealWeekUiMapper(di.instance<ShortRecipeUiMapper>())
    }
}
