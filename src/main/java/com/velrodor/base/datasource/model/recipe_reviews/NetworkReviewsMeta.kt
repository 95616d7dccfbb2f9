/*
 * Pagination info from the reviews response: current page, last page and total count.
 */
package com.velrodor.base.datasource.model.recipe_reviews

import com.google.gson.annotations.SerializedName

data class NetworkReviewsMeta(
    @SerializedName("current_page")
    val currentPage: Int,
    @SerializedName("last_page")
    val lastPage: Int,
    val total: Int
)
