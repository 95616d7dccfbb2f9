/*
 * Pages favourite recipes of one type from SecureRestService on the IO scheduler, starting at page
 * 1 when the key is null. Failures become LoadResult.Error instead of an error signal.
 */
package com.velrodor.base.datasource.paging

import com.velrodor.base.datasource.network.service.SecureRestService
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlin.properties.Delegates

class FavouritesPagingSource constructor(
    private val restService: SecureRestService,
) : BaseShortRecipePagingSource() {

    /**
     * setType must run before the first load, since reading an unset notNull delegate throws
     * IllegalStateException.
     */
    private var type by Delegates.notNull<String>()

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, ShortRecipePagingResult>> {
        val page = params.key ?: 1
        return restService.getFavourites(
            page = page,
            size = params.loadSize,
            type = type
        )
            .subscribeOn(Schedulers.io())
            .map { toLoadResult(it.data, it.meta) }
            .onErrorReturn { LoadResult.Error(it) }
    }

    fun setType(type: String): FavouritesPagingSource = apply {
        this.type = type
    }
}
