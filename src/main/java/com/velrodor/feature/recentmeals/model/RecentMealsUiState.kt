/*
 * Holds one snapshot of the recent-meals screen. Its defaults (no items, progress shown, no error)
 * describe the initial loading state.
 */
package com.velrodor.feature.recentmeals.model

import androidx.paging.PagingData

import com.velrodor.base.string.RString
import com.velrodor.base.ui.list.base.BaseDelegateItem

data class RecentMealsUiState(
    val items: PagingData<BaseDelegateItem>? = null,
    val progressViewIsVisible: Boolean = true,
    val errorMessage: RString? = null
)
