/*
 * Forwards each page to the view model. uiStateUpdater() is called fresh for every page, so
 * whichever updater the view model returns at that moment receives it.
 */
package com.velrodor.feature.short_meals

import androidx.paging.PagingData
import com.velrodor.base.ui.list.base.BaseDelegateItem

/**
 * Stores every emitted page in the view model's UI state through uiStateUpdater.
 */
internal class PagingResultHandler(
    private val viewModel: ShortMealsViewModel,
) : (PagingData<BaseDelegateItem>) -> Unit {
    override fun invoke(pagingData: PagingData<BaseDelegateItem>) {
        viewModel.uiStateUpdater()(pagingData)
    }
}
