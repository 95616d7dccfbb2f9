/*
 * Pages through recent meals that match a search query. setup stores the query and must run before
 * the first load, since every load request sends it along with a 1-based page number and the
 * requested page size.
 */
package com.velrodor.base.datasource.paging

import com.velrodor.base.datasource.network.service.SecureRestService

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import kotlin.properties.Delegates

class RecentMealsSearchPagingSource(
    private val restService: SecureRestService
) : BaseShortRecipePagingSource() {

    /**
     * Reading this before setup throws IllegalStateException.
     */
    private var search: String by Delegates.notNull()

    fun setup(query: String): RecentMealsSearchPagingSource {
        this.search = query
        return this
    }

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, ShortRecipePagingResult>> {
        val position = params.key ?: 1
        return restService.getSearchRecentMeals(search, position, params.loadSize)
            .subscribeOn(Schedulers.io())
            .map {
                toLoadResult(data = it.data, meta = it.meta)
            }
            .onErrorReturn { e -> LoadResult.Error(e) }
    }
}
