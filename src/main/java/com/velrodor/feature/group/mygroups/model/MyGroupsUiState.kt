/*
 * Immutable state for the my-groups screen: paged list items, a progress flag, and optional error
 * text.
 */
package com.velrodor.feature.group.mygroups.model

import androidx.paging.PagingData
import com.velrodor.base.string.RString
import com.velrodor.base.ui.list.base.BaseDelegateItem

/**
 * The defaults give an empty list with no progress, no error message and no error button.
 */
data class MyGroupsUiState(
    val items: PagingData<BaseDelegateItem> = PagingData.empty(),
    val progressViewIsVisible: Boolean = false,
    val errorMessage: RString? = null,
    val shouldShowErrorButton: Boolean = false,
)
