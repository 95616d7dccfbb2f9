/*
 * Marks a recipe as custom when the screen args give either the custom-recipe context or the
 * custom-food context.
 */
package com.velrodor.feature.short_meals

import com.velrodor.base.ui.delegates.recipes.UiShortRecipe

internal fun ShortMealsViewModel.customRecipeContextUpdate(): suspend (UiShortRecipe) -> UiShortRecipe = { recipeItem ->
    recipeItem.copy(isCustomRecipe = args.isCustomRecipeContext || args.isCustomFoodContext)
}
