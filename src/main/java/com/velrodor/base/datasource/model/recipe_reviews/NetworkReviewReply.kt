/*
 * Reply body with comment text and an optional rating, shaped like NetworkCreateReview.
 */
package com.velrodor.base.datasource.model.recipe_reviews

data class NetworkReviewReply(
    val comment: String,
    val rate: Float?
)
