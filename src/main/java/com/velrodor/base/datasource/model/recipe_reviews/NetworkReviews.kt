/*
 * Models one review comment as Gson maps it from snake_case JSON keys, and flattens it into a
 * Parcel by hand. writeToParcel and createFromParcel walk the fields in declaration order, so
 * adding or reordering a field needs the same change in both.
 */
package com.velrodor.base.datasource.model.recipe_reviews

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NetworkReviews(
    @SerializedName("author_name")
    val authorName: String,
    @SerializedName("comment_approved")
    val commentApproved: Boolean,
    @SerializedName("comment_content")
    val commentContent: String?,
    @SerializedName("comment_date")
    val commentDate: String,
    @SerializedName("comment_id")
    val commentId: Long,
    @SerializedName("comment_parent_id")
    val commentParentId: Long = 0,
    @SerializedName("comment_rating")
    val commentRating: Float?,
    @SerializedName("meal_id")
    val mealId: Long,
    @SerializedName("belongs_to_user")
    val belongsToUser: Boolean?
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NetworkReviews> = object : Parcelable.Creator<NetworkReviews> {
            override fun createFromParcel(parcel: Parcel) =
                NetworkReviews(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    if (parcel.readInt() != 0) {
                        parcel.readFloat()
                    } else {
                        null
                    },
                    parcel.readLong(),
                    if (parcel.readInt() != 0) {
                            // belongsToUser takes two ints: a presence flag, then the boolean
                            // itself as 0 or 1.
                            parcel.readInt() != 0
                    } else {
                        null
                    }
                )

            override fun newArray(size: Int) = arrayOfNulls<NetworkReviews?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(authorName)
        // Booleans travel as ints, 1 for true and 0 for false, and are read back with != 0.
        writeInt(if (commentApproved) 1 else 0)
        // commentContent is nullable and relies on writeString accepting null, unlike authorName
        // and commentDate, which the reader unwraps with !!.
        writeString(commentContent)
        writeString(commentDate)
        writeLong(commentId)
        // Always written, including its default of 0 when the Kotlin constructor omits it.
        writeLong(commentParentId)
        // A flag int comes before the nullable rating: 0 alone for null, or 1 followed by the
        // float, so 4.5 writes 1 then 4.5.
        if (commentRating == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeFloat(commentRating)
        }
        writeLong(mealId)
        if (belongsToUser == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (belongsToUser) 1 else 0)
        }
    }
}
