/*
 * Maps a meal-week entry to its UI item by capitalising the meal type and converting the recipe
 * through ShortRecipeUiMapper. The caller's expanded flag is passed through unchanged.
 */
package com.velrodor.base.datasource.mapper.mealweek

import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper
import com.velrodor.base.datasource.model.mealweek.NetworkMealWeek
import com.velrodor.base.ui.delegates.mealweek.UiMealWeek

import java.util.Locale

class MealWeekUiMapper(
    private val shortRecipeUiMapper: ShortRecipeUiMapper
) {

    fun mapToUi(network: NetworkMealWeek, mealWeekIsExpanded: Boolean): UiMealWeek {
        val recipe = network.recipe
        val id = network.id
        // Only the first character changes, using US locale rules: "dinner" becomes "Dinner",
        // while an already capitalised or empty string stays as it is.
        val type = network.mealType.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() }
        val mealDate = network.mealDate
        val shortRecipe = shortRecipeUiMapper.mapToUi(recipe)

        return UiMealWeek(
            itemId = id,
            mealType = type,
            mealDate = mealDate,
            recipe = shortRecipe,
            isExpanded = mealWeekIsExpanded
        )
    }
}
