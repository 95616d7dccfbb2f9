/*
 * Turns a paging stream of recipes into generic list items by running asBaseItemMapper on every
 * element of the PagingData.
 */
package com.velrodor.feature.short_meals

import androidx.paging.PagingData
import androidx.paging.map
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.base.ui.list.base.BaseDelegateItem

fun ShortMealsViewModel.baseItemPagingMapper(): (PagingData<UiShortRecipe>) -> PagingData<BaseDelegateItem> = { pagingData ->
    pagingData.map(asBaseItemMapper())
}
