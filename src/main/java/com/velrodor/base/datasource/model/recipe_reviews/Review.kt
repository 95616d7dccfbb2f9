/*
 * Defines the parcelable review model for the UI and builds it from NetworkReviews; the mapping
 * never assembles replies, so children stays empty and thread stays zero.
 */
package com.velrodor.base.datasource.model.recipe_reviews

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Review(val authorName: String,
                  val approved: Boolean,
                  val content: String,
                  val date: String,
                  val id: Long,
                  val parentId: Long = 0,
                  val rating: Float?,
                  val mealId: Long,
                  val belongsToUser: Boolean?,
                  val thread: Int = 0,
                  val children: List<Review>
) : Parcelable {

    companion object {
        /**
         * Arguments follow constructor order by position; a null comment content becomes an empty
         * string, while parent id, rating and belongsToUser pass through unchanged.
         */
        fun mapToUi(network: NetworkReviews): Review = Review(
                network.authorName,
                network.commentApproved,
                network.commentContent ?: "",
                network.commentDate,
                network.commentId,
                network.commentParentId,
                network.commentRating,
                network.mealId,
                network.belongsToUser,
                children = emptyList()
        )
    }
}
