/*
 * Converts a paging stream of raw recipe results into UI recipes by mapping every element through
 * recipeUiMapping with the given mapper.
 */
package com.velrodor.feature.short_meals

import androidx.paging.PagingData
import androidx.paging.map
import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper
import com.velrodor.base.datasource.paging.ShortRecipePagingResult
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe

fun ShortMealsViewModel.recipesPagingMapper(
    recipeUiMapper: ShortRecipeUiMapper,
): (PagingData<ShortRecipePagingResult>) -> PagingData<UiShortRecipe> = { pagingData ->
    pagingData.map(recipeUiMapping(recipeUiMapper))
}
