/*
 * Adapts ShortRecipeUiMapper into a suspending function, which is the form PagingData.map takes,
 * so that each paging result becomes a UiShortRecipe.
 */
package com.velrodor.feature.short_meals

import com.velrodor.base.datasource.mapper.recipes.ShortRecipeUiMapper
import com.velrodor.base.datasource.paging.ShortRecipePagingResult
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe

internal fun recipeUiMapping(mapper: ShortRecipeUiMapper): suspend (ShortRecipePagingResult) -> UiShortRecipe = { result ->
    mapper.mapToUi(result)
}
