/*
 * Pages inbox notifications from SecureRestService with RxJava. Each load requests the key page,
 * or page 1 when the key is null, with the load size on the IO scheduler. It then maps the
 * response into a page of wrapped items and turns errors into LoadResult.Error.
 */
package com.velrodor.base.datasource.paging

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import com.velrodor.base.datasource.model.notification.inbox.NetworkNotificationInboxData
import com.velrodor.base.datasource.model.shortrecipe.NetworkPagedMeta
import com.velrodor.base.datasource.network.service.SecureRestService
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class NotificationsPagingSource constructor(
    private val restService: SecureRestService,
) : RxPagingSource<Int, NotificationInboxPagingResult>() {

    private fun toLoadResult(
        data: List<NetworkNotificationInboxData>,
        meta: NetworkPagedMeta,
    ): LoadResult<Int, NotificationInboxPagingResult> {
        // Keys follow the page numbers in meta. With currentPage 1 and lastPage 1 both keys are
        // null, so paging stops after one page, and a total of 0 also ends it.
        return LoadResult.Page(
            data = data.mapTo(ArrayList(data.size)) {
                NotificationInboxPagingResult(data = it)
            },
            prevKey = if (meta.currentPage != 1) meta.currentPage - 1 else null,
            nextKey = if (meta.currentPage < meta.lastPage && meta.total != 0) {
                meta.currentPage + 1
            } else {
                null
            }
        )
    }

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, NotificationInboxPagingResult>> {
        return restService.getNotifications(params.key ?: 1, params.loadSize)
            .subscribeOn(Schedulers.io())
            .map { toLoadResult(data = it.data, meta = it.meta) }
            .onErrorReturn { LoadResult.Error(it) }
    }

    /**
     * A null refresh key means a refresh loads page 1 again, dropping the current scroll position.
     */
    override fun getRefreshKey(state: PagingState<Int, NotificationInboxPagingResult>): Int? = null
}
