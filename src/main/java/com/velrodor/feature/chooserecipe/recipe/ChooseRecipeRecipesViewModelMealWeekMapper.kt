/*
 * Converts a meal week response into its UI model, using an expanded flag fixed when the mapper is
 * built.
 */
package com.velrodor.feature.chooserecipe.recipe

import com.velrodor.base.datasource.mapper.mealweek.MealWeekUiMapper
import com.velrodor.base.datasource.model.mealweek.NetworkMealWeekResponse
import com.velrodor.base.ui.delegates.mealweek.UiMealWeek

/**
 * Maps a meal week response to its UI model.
 */
internal class ChooseRecipeRecipesViewModelMealWeekMapper(
    private val mealWeekUiMapper: MealWeekUiMapper,
    private val mealWeekIsExpanded: Boolean,
) : (NetworkMealWeekResponse) -> UiMealWeek {
    override fun invoke(it: NetworkMealWeekResponse): UiMealWeek {
        // Only the response's data is passed on, and every call on one instance uses the same
        // flag.
        return mealWeekUiMapper.mapToUi(it.data, mealWeekIsExpanded)
    }
}
