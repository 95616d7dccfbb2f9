/*
 * Returns a suspending per-item mapper that turns each UiShortRecipe into a list item through
 * asBaseItem().
 */
package com.velrodor.feature.short_meals

import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.base.ui.list.base.BaseDelegateItem

internal fun ShortMealsViewModel.asBaseItemMapper(): suspend (UiShortRecipe) -> BaseDelegateItem = { recipeItem -> recipeItem.asBaseItem() }
