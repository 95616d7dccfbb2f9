/*
 * Screen state for the cookbook recipe list; by default it has no paged items and no error, and
 * the progress view shows.
 */
package com.velrodor.feature.recipes.cookbook.model

import androidx.paging.PagingData
import com.velrodor.base.string.RString
import com.velrodor.base.ui.list.base.BaseDelegateItem

data class RecipesCookbookRecipesUiState(
    val items: PagingData<BaseDelegateItem>? = null,
    val progressViewIsVisible: Boolean = true,
    val errorMessage: RString? = null
)
