/*
 * Builds a per-item mapper that sets the favourite flag and the in-progress flag on the recipe
 * whose itemId equals recipeId, and returns every other item unchanged.
 */
package com.velrodor.feature.short_meals

import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.base.ui.list.base.BaseDelegateItem

internal fun ShortMealsViewModel.changeFavouriteStatusMapper(
    recipeId: Long,
    isFavourite: Boolean,
    inProgress: Boolean,
): suspend (BaseDelegateItem) -> BaseDelegateItem = { item ->
    val recipe = (item as UiShortRecipe)

    if (item.itemId == recipeId) recipe.copy(isFavourite = isFavourite, favouriteStatusChangeInProgress = inProgress)
    else recipe
}
