/*
 * Pages meal search results for a query and a search type, loading from page 1 on the IO
 * scheduler. Failures are turned into LoadResult.Error so paging reports them as load errors.
 */
package com.velrodor.base.datasource.paging

import com.velrodor.base.datasource.network.service.SecureRestService
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class MealsSearchPagingSource constructor(
    private val restService: SecureRestService,
) : BaseShortRecipePagingSource() {

    /**
     * Both fields are lateinit: setParams must run before the first load, or reading them throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var query: String
    private lateinit var typeOfSearch: String

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, ShortRecipePagingResult>> {
        val page = params.key ?: 1
        return restService.getMealsForQuery(
            typeOfSearch = typeOfSearch,
            query = query,
            page = page,
            size = params.loadSize
        )
            .subscribeOn(Schedulers.io())
            .map { toLoadResult(it.data, it.meta) }
            .onErrorReturn { LoadResult.Error(it) }
    }

    /**
     * Returns this instance, so it can be chained right after construction.
     */
    fun setParams(query: String, typeOfSearch: String): MealsSearchPagingSource = apply {
        this.query = query
        this.typeOfSearch = typeOfSearch
    }
}
