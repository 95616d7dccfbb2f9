/*
 * Pages through the short recipes of one category in a chosen sort. setParams must set the
 * category before the first load. Each load requests one page, starting from page 1, on the IO
 * scheduler and maps failures to LoadResult.Error.
 */
package com.velrodor.base.datasource.paging

import com.velrodor.base.datasource.network.service.SecureRestService
import com.velrodor.base.util.sorting.SortOrder
import com.velrodor.feature.short_meals.model.ShortMealsSortType

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import kotlin.properties.Delegates

class ShortRecipePagingSource(
    private val restService: SecureRestService
) : BaseShortRecipePagingSource() {

    /**
     * This has no default, so loading before setParams throws IllegalStateException.
     */
    private var categoryId: Long by Delegates.notNull()
    /**
     * Sorting defaults to date, ascending, until setParams replaces it.
     */
    private var sortType: ShortMealsSortType = ShortMealsSortType.DATE
    private var sortOrder: SortOrder = SortOrder.ASC

    fun setParams(
        categoryId: Long,
        sortType: ShortMealsSortType,
        sortOrder: SortOrder
    ): ShortRecipePagingSource {
        this.categoryId = categoryId
        this.sortType = sortType
        this.sortOrder = sortOrder
        return this
    }

    override fun loadSingle(
        params: LoadParams<Int>
    ): Single<LoadResult<Int, ShortRecipePagingResult>> {
        val position = params.key ?: 1
        // The sort order is sent as its lower-case enum name, so ASC goes out as "asc".
        return restService.getShortRecipes(
            categoryId = categoryId,
            sortBy = sortType.queryParam,
            order = sortOrder.name.lowercase(),
            page = position,
            size = params.loadSize
        )
            .subscribeOn(Schedulers.io())
            .map {
                toLoadResult(data = it.data, meta = it.meta)
            }
            .onErrorReturn { e -> LoadResult.Error(e) }
    }
}
