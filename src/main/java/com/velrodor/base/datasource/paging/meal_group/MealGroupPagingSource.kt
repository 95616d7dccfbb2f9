/*
 * Loads meal groups page by page from the secure REST service for the Paging library. Each load
 * fetches the requested page on the IO scheduler, wraps each group in a MealGroupPagingResult and
 * derives the neighbouring page keys from the response meta. A failed request becomes an error
 * result instead of a failed Single.
 */
package com.velrodor.base.datasource.paging.meal_group

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource

import com.velrodor.base.datasource.model.meal_groups.NetworkMealGroup
import com.velrodor.base.datasource.model.shortrecipe.NetworkPagedMeta
import com.velrodor.base.datasource.network.service.SecureRestService

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class MealGroupPagingSource constructor (
        private val restService: SecureRestService
): RxPagingSource<Int, MealGroupPagingResult>() {

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, MealGroupPagingResult>> {
        // A null key starts at page 1; this covers the first load and every refresh, because
        // getRefreshKey returns null.
        val currentPage = params.key ?: 1
        return restService.getMealGroups(currentPage, params.loadSize)
                .subscribeOn(Schedulers.io())
                .map {
                    toLoadResult(it.data, it.meta)
                }
                .onErrorReturn {
                    LoadResult.Error(it)
                }
    }

    private fun toLoadResult(
            data: List<NetworkMealGroup>,
            meta: NetworkPagedMeta
    ): LoadResult<Int, MealGroupPagingResult> {
        val results = data.map {
            MealGroupPagingResult(it)
        }

        // Example: page 3 of 5 gives keys 2 and 4; on page 5, or when total is 0, there is no next
        // page.
        return LoadResult.Page(
                data = results,
                prevKey = if (meta.currentPage == 1) null else meta.currentPage - 1,
                nextKey = if (meta.currentPage < meta.lastPage && meta.total != 0) meta.currentPage + 1 else null
        )
    }


    override fun getRefreshKey(state: PagingState<Int, MealGroupPagingResult>): Int? {
        return null
    }

}
