/*
 * Puts each new PagingData into the items of the view model's _uiState, and copy keeps all the
 * other state fields as they were.
 */
package com.velrodor.feature.short_meals

import androidx.paging.PagingData
import com.velrodor.base.ui.list.base.BaseDelegateItem

fun ShortMealsViewModel.uiStateUpdater(): (PagingData<BaseDelegateItem>) -> Unit = { data ->
    _uiState.value = _uiState.value.copy(items = data)
}
