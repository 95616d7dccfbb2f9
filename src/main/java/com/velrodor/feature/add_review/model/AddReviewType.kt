/*
 * Parcelable choice between writing a new review and replying to one.
 */
package com.velrodor.feature.add_review.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AddReviewType : Parcelable {

    @Parcelize
    object Add : AddReviewType()

    /**
     * Holds the id of the review being answered.
     */
    @Parcelize
    data class Reply(val reviewId: Long) : AddReviewType()

}
