/*
 * Loads recipe reviews page by page for the Paging library, either for the whole recipe or, when a
 * comment id is given, for that comment's thread. setParams must be called before loading. Each
 * response's data goes through RecipeReviewsThreadMapper.calculateThreads before the page keys are
 * built from its meta.
 */
package com.velrodor.base.datasource.paging.recipe_reviews

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource

import com.velrodor.base.datasource.mapper.recipe_reviews.RecipeReviewsThreadMapper
import com.velrodor.base.datasource.model.recipe_reviews.NetworkReviewsMeta
import com.velrodor.base.datasource.model.recipe_reviews.Review
import com.velrodor.base.datasource.network.service.SecureRestService

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import kotlin.properties.Delegates

class RecipeReviewsPagingSource constructor(
    private val restService: SecureRestService
) : RxPagingSource<Int, Review>() {

    private var recipeId by Delegates.notNull<Long>()
    private var commentId: Long? = null

    fun setParams(recipeId: Long, commentId: Long?): RecipeReviewsPagingSource {
        this.recipeId = recipeId
        this.commentId = commentId
        return this
    }

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, Review>> {
        val currentPage = params.key ?: 1
        // A null commentId selects the whole-recipe endpoint; a non-null one selects the thread
        // endpoint with the same page and size.
        val call = if (commentId == null) {
            restService.getReviewsAndComments(recipeId, currentPage, params.loadSize)
        } else {
            restService.getReviewsAndCommentsThread(
                recipeId,
                commentId!!,
                currentPage,
                params.loadSize
            )
        }
        return call
            .subscribeOn(Schedulers.io())
            .map {
                toLoadResult(RecipeReviewsThreadMapper.calculateThreads(it.data), it.meta)
            }
            .onErrorReturn {
                LoadResult.Error(ClassNotFoundException())
            }
    }

    private fun toLoadResult(
        data: List<Review>,
        meta: NetworkReviewsMeta
    ): LoadResult<Int, Review> {
        // Example: current page 1 of 4 gives no previous key and next key 2.
        return LoadResult.Page(
            data,
            prevKey = if (meta.currentPage == 1) null else meta.currentPage - 1,
            nextKey = if (meta.currentPage < meta.lastPage && meta.total != 0) meta.currentPage + 1 else null
        )
    }

    override fun getRefreshKey(state: PagingState<Int, Review>): Int? {
        // With no anchor the refresh key is null, so the reload starts at page 1. On the first
        // page prevKey is null, so the key falls back to nextKey minus one, for example 2 - 1 = 1.
        return state.anchorPosition?.let { anchorPosition ->
            // Key of the page closest to the anchor, derived from its neighbouring keys
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

}
