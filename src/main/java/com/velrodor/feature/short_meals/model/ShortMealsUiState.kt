/*
 * Holds the short-meals screen state; by default the progress view shows, with no items, no error
 * message and no error button.
 */
package com.velrodor.feature.short_meals.model

import androidx.paging.PagingData
import com.velrodor.base.string.RString
import com.velrodor.base.ui.list.base.BaseDelegateItem

data class ShortMealsUiState(

    val items: PagingData<BaseDelegateItem>? = null,

    val progressViewIsVisible: Boolean = true,
    val errorMessage: RString? = null,
    val shouldShowErrorButton: Boolean = false
)
