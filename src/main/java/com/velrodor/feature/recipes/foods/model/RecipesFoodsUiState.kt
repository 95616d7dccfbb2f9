/*
 * Immutable screen state: optional list items, a progress flag that starts visible, and an
 * optional error.
 */
package com.velrodor.feature.recipes.foods.model

import com.velrodor.base.string.RString
import com.velrodor.base.ui.list.base.BaseDelegateItem

data class RecipesFoodsUiState(
    val items: List<BaseDelegateItem>? = null,
    val progressViewIsVisible: Boolean = true,
    val errorMessage: RString? = null,
)
