/*
 * Rewrites every recipe in a PagingData stream through customRecipeContextUpdate, so each one
 * carries the current custom-context flag.
 */
package com.velrodor.feature.short_meals

import androidx.paging.PagingData
import androidx.paging.map
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe

fun ShortMealsViewModel.customRecipeContextMapper(): (PagingData<UiShortRecipe>) -> PagingData<UiShortRecipe> = { pagingData ->
    pagingData.map(customRecipeContextUpdate())
}
