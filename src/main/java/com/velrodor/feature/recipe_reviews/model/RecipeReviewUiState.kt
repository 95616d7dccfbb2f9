/*
 * Snapshot of the reviews screen: paged list items, a progress flag and an optional error; the
 * defaults mean nothing is loaded or shown.
 */
package com.velrodor.feature.recipe_reviews.model

import androidx.paging.PagingData
import com.velrodor.base.string.RString
import com.velrodor.base.ui.list.base.BaseDelegateItem

data class RecipeReviewUiState(
        val items: PagingData<BaseDelegateItem>? = null,
        val progressViewIsVisible: Boolean = false,
        val errorMessage: RString? = null
)
