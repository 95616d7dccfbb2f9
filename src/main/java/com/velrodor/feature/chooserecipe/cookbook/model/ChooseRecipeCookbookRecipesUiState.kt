/*
 * Paged recipe list state: items stay null until set, the progress view starts visible, and
 * errorMessage defaults to null.
 */
package com.velrodor.feature.chooserecipe.cookbook.model

import androidx.paging.PagingData
import com.velrodor.base.string.RString
import com.velrodor.base.ui.list.base.BaseDelegateItem

data class ChooseRecipeCookbookRecipesUiState(
    val items: PagingData<BaseDelegateItem>? = null,
    val progressViewIsVisible: Boolean = true,
    val errorMessage: RString? = null,
)
