/*
 * Runs customRecipeContextMapper first on the UiShortRecipe page, and only then lets
 * baseItemPagingMapper widen it. Both mappers are fetched from the view model on each call, so
 * their current versions are used.
 */
package com.velrodor.feature.short_meals

import androidx.paging.PagingData
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.base.ui.list.base.BaseDelegateItem

/**
 * Marks the items of a custom recipe/food list as custom (their edit/delete menu), then widens each page to
 * BaseDelegateItem through the view model's baseItemPagingMapper.
 */
internal class ViewModelPageMapping(
    private val viewModel: ShortMealsViewModel,
) : (PagingData<UiShortRecipe>) -> PagingData<BaseDelegateItem> {
    override fun invoke(pagingData: PagingData<UiShortRecipe>): PagingData<BaseDelegateItem> =
        viewModel.baseItemPagingMapper()(viewModel.customRecipeContextMapper()(pagingData))
}
