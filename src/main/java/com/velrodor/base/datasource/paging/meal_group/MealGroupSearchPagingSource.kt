/*
 * Pages through meal groups that match a search text, passing the stored query with each request.
 * The query must be set through setup before the first load, and the returned instance is then
 * handed to the Paging library.
 */
package com.velrodor.base.datasource.paging.meal_group

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource

import com.velrodor.base.datasource.model.meal_groups.NetworkMealGroup
import com.velrodor.base.datasource.model.shortrecipe.NetworkPagedMeta
import com.velrodor.base.datasource.network.service.SecureRestService

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import kotlin.properties.Delegates

class MealGroupSearchPagingSource constructor (
        private val restService: SecureRestService
): RxPagingSource<Int, MealGroupPagingResult>() {
    /**
     * Reading this before setup has assigned it throws IllegalStateException from loadSingle
     * itself, outside the onErrorReturn handling.
     */
    private var search by Delegates.notNull<String>()

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, MealGroupPagingResult>> {
        val currentPage = params.key ?: 1
        return restService.getMealGroupsWithSearch(currentPage, params.loadSize, search)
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

        // prevKey is null only on page 1; nextKey stops at lastPage, or when the result is empty
        // and total is 0.
        return LoadResult.Page(
                data = results,
                prevKey = if (meta.currentPage == 1) null else meta.currentPage - 1,
                nextKey = if (meta.currentPage < meta.lastPage && meta.total != 0) meta.currentPage + 1 else null
        )
    }

    /**
     * Returns this so the call can be chained where the source is created.
     */
    fun setup(query : String) : MealGroupSearchPagingSource {
        search = query
        return this
    }

    override fun getRefreshKey(state: PagingState<Int, MealGroupPagingResult>): Int? {
        return null
    }

}
