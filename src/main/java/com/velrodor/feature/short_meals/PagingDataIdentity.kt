/*
 * Implements the page-mapping function type as an identity, returning each page without altering
 * any of its items.
 */
package com.velrodor.feature.short_meals

import androidx.paging.PagingData
import com.velrodor.base.ui.list.base.BaseDelegateItem

/**
 * Returns each page unchanged; it only fixes the element type of the stream.
 */
internal object PagingDataIdentity : (PagingData<BaseDelegateItem>) -> PagingData<BaseDelegateItem> {
    override fun invoke(pagingData: PagingData<BaseDelegateItem>): PagingData<BaseDelegateItem> = pagingData
}
