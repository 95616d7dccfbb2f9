/*
 * Loads recent meals page by page, fetching each page from the REST service on the IO scheduler
 * and turning failures into error results.
 */
package com.velrodor.base.datasource.paging

import com.velrodor.base.datasource.network.service.SecureRestService

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class RecentMealsPagingSource(
    private val restService: SecureRestService
) : BaseShortRecipePagingSource() {

    fun setup(): RecentMealsPagingSource {
        return this
    }

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, ShortRecipePagingResult>> {
        // A null key marks the first load, so paging starts at page 1.
        val position = params.key ?: 1
        return restService.getRecentMeals(position, params.loadSize)
            .subscribeOn(Schedulers.io())
            .map {
                toLoadResult(data = it.data, meta = it.meta)
            }
            .onErrorReturn { e -> LoadResult.Error(e) }
    }
}
