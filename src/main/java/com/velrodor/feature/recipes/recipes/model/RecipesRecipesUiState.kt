/*
 * Immutable snapshot of the recipes screen; its defaults describe loading: no items, progress
 * shown, no error.
 */
package com.velrodor.feature.recipes.recipes.model

import com.velrodor.base.string.RString
import com.velrodor.base.ui.list.base.BaseDelegateItem

data class RecipesRecipesUiState(
    val items: List<BaseDelegateItem>? = null,
    val progressViewIsVisible: Boolean = true,
    val errorMessage: RString? = null
)
