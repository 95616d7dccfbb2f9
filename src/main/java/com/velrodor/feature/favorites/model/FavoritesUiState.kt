/*
 * Holds the favourites screen state. The two derived getters just expose isLoading and error under
 * the names the view binds, without storing anything extra.
 */
package com.velrodor.feature.favorites.model

import androidx.paging.PagingData
import com.velrodor.base.string.RString
import com.velrodor.base.ui.list.base.BaseDelegateItem

/**
 * Defaults describe the first frame: nothing loaded yet, spinner shown, no error.
 */
data class FavoritesUiState(
    val items: PagingData<BaseDelegateItem>? = null,
    val isLoading: Boolean = true,
    val error: RString? = null,
) {
    val progressViewIsVisible: Boolean
        get() = isLoading

    val errorMessage: RString?
        get() = error
}
