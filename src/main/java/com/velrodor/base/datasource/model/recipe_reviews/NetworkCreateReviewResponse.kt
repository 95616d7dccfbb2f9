/*
 * Response wrapper whose data field holds the created review as NetworkReviews.
 */
package com.velrodor.base.datasource.model.recipe_reviews

data class NetworkCreateReviewResponse(
    val data: NetworkReviews
)
