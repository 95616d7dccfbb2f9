/*
 * Serves as the base for short-recipe paging sources: subclasses pass a fetched page's items and
 * meta to toLoadResult.
 */
package com.velrodor.base.datasource.paging

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import com.velrodor.base.datasource.model.shortrecipe.NetworkPagedMeta
import com.velrodor.base.datasource.model.shortrecipe.NetworkShortRecipeData

abstract class BaseShortRecipePagingSource : RxPagingSource<Int, ShortRecipePagingResult>() {
    protected fun toLoadResult(
        data: List<NetworkShortRecipeData>,
        meta: NetworkPagedMeta
    ): LoadResult<Int, ShortRecipePagingResult> {
        // Page keys are page numbers. With currentPage 3 and lastPage 5 this gives prev 2 and next
        // 4. Page 1 has no prev, and the last page or a total of 0 has no next.
        return LoadResult.Page(
            data = data.mapTo(ArrayList(data.size)) {
                ShortRecipePagingResult(
                    data = it,
                    promotions = meta.promotions
                )
            },
            prevKey = if (meta.currentPage != 1) meta.currentPage - 1 else null,
            nextKey = if (meta.currentPage < meta.lastPage && meta.total != 0) meta.currentPage + 1 else null
        )
    }

    override fun getRefreshKey(state: PagingState<Int, ShortRecipePagingResult>): Int? = null
}
