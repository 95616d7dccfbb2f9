/*
 * Holds one search page's display state: paged items, progress, an optional error and several
 * flags; the defaults describe a first show with an empty query.
 */
package com.velrodor.feature.searchmeals.kids.model

import androidx.paging.PagingData
import com.velrodor.base.string.RString
import com.velrodor.base.ui.list.base.BaseDelegateItem

data class SearchMealsPageUiState(
    val items: PagingData<BaseDelegateItem>? = null,
    val progressViewIsVisible: Boolean = false,
    val errorMessage: RString? = null,
    val firstCreate: Boolean = true,
    val showWaterBanner: Boolean = false,
    val isQueryEmpty: Boolean = true,
    val sendErrorToSupport: Boolean = false
)
