/*
 * Serves recipe reviews: paged streams of a recipe's reviews and of one review's thread, plus
 * one-shot calls to create, reply to and update a review. Both pagers build a
 * RecipeReviewsPagingSource straight from secureRestService and differ only in the second
 * setParams argument. That argument is null for the recipe-wide list and the review id for a
 * thread. The write methods return the service's Single unmapped.
 */
package com.velrodor.base.datasource.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.rxjava2.flowable

import com.google.gson.Gson
import com.velrodor.base.datasource.model.recipe_reviews.NetworkCreateReview
import com.velrodor.base.datasource.model.recipe_reviews.NetworkCreateReviewResponse
import com.velrodor.base.datasource.model.recipe_reviews.NetworkReviewReply
import com.velrodor.base.datasource.model.recipe_reviews.Review
import com.velrodor.base.datasource.network.service.SecureRestService
import com.velrodor.base.datasource.paging.recipe_reviews.RecipeReviewsPagingSource
import com.velrodor.base.datasource.repository.base.NetworkRepository
import com.velrodor.feature.main.helper.DeprecatedApiHelper

import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The injected recipeReviewsPagingSource is not used by the pagers; getRecipeReviews and
 * getReviewThread each construct their own source.
 */
class RecipeReviewsRepository(
    override val gson: Gson,
    override val deprecatedApiHelper: DeprecatedApiHelper,
    private val secureRestService: SecureRestService,
    private val recipeReviewsPagingSource: RecipeReviewsPagingSource
) : NetworkRepository() {

    /**
     * The positional arguments set pageSize 20, prefetchDistance 20, enablePlaceholders true and
     * initialLoadSize 20. Paging's defaults for prefetch distance and placeholders are pageSize
     * and true, so this matches the config in getReviewThread.
     */
    fun getRecipeReviews(recipeId: Long): Flowable<PagingData<Review>> {
        return Pager(
            config = PagingConfig(20, 20, true, 20),
            pagingSourceFactory = {
                RecipeReviewsPagingSource(secureRestService).setParams(recipeId, null)
            }
        ).flowable
    }

    fun createReview(
        mealId: Long,
        body: NetworkCreateReview
    ): Single<NetworkCreateReviewResponse> {
        return secureRestService.createComment(mealId, body)
    }

    fun replyToReview(
        mealId: Long,
        reviewId: Long,
        body: NetworkReviewReply
    ): Single<NetworkCreateReviewResponse> {
        return secureRestService.replyToComment(mealId, reviewId, body)
    }

    /**
     * Like replyToReview, this takes a NetworkReviewReply body and the same meal and review ids
     * and returns NetworkCreateReviewResponse, but it calls the service's update endpoint.
     */
    fun updateComment(
        mealId: Long,
        reviewId: Long,
        body: NetworkReviewReply
    ): Single<NetworkCreateReviewResponse> {
        return secureRestService.updateComment(mealId, reviewId, body)
    }

    /**
     * Passing reviewId as the second setParams argument, instead of null, makes the source load
     * that review's thread rather than the recipe's full list.
     */
    fun getReviewThread(mealId: Long, reviewId: Long): Flowable<PagingData<Review>> {
        return Pager(
            config = PagingConfig(pageSize = 20, initialLoadSize = 20),
            pagingSourceFactory = {
                RecipeReviewsPagingSource(secureRestService).setParams(mealId, reviewId)
            }
        ).flowable
    }
}
