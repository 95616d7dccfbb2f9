/*
 * Turns pages of paging results into pages of UiShortRecipe. recipeUiMapping builds a per-item
 * converter from the injected mapper, and PagingData.map applies it to every item of the page.
 */
package com.velrodor.feature.short_meals

import androidx.paging.PagingData
import androidx.paging.map
import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper
import com.velrodor.base.datasource.paging.ShortRecipePagingResult
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe

/**
 * Maps each page of paging results to UI recipes with recipeUiMapping.
 */
internal class ShortRecipeMapping(
    private val recipeUiMapper: ShortRecipeUiMapper,
) : (PagingData<ShortRecipePagingResult>) -> PagingData<UiShortRecipe> {
    override fun invoke(pagingData: PagingData<ShortRecipePagingResult>): PagingData<UiShortRecipe> =
        pagingData.map(recipeUiMapping(recipeUiMapper))
}
