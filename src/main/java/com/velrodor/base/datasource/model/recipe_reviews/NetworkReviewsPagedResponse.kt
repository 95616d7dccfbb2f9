/*
 * Pairs one page of NetworkReviews entries with its accompanying NetworkReviewsMeta.
 */
package com.velrodor.base.datasource.model.recipe_reviews

data class NetworkReviewsPagedResponse(
        val data: List<NetworkReviews>,
        val meta: NetworkReviewsMeta
)
