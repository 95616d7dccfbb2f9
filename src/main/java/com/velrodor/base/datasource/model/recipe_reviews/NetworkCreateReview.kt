/*
 * Request body holding a review's comment text and an optional rating.
 */
package com.velrodor.base.datasource.model.recipe_reviews

data class NetworkCreateReview(
    val comment: String,
    val rate: Float?
)
