/*
 * Holds a reply comment that Gson fills from JSON and that is passed between Android components as
 * a Parcelable. CREATOR reads the fields back in exactly the order writeToParcel wrote them.
 */
package com.velrodor.base.datasource.model.recipe_reviews

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ChildComment(
    val id: Long,
    val content: String,
    @SerializedName("parent_comment_id")
    val parentCommentId: Long?
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChildComment> = object : Parcelable.Creator<ChildComment> {
            override fun createFromParcel(parcel: Parcel) =
                ChildComment(
                    parcel.readLong(),
                    parcel.readString()!!,
                    if (parcel.readInt() != 0) {
                        parcel.readLong()
                    } else {
                        null
                    }
                )

            override fun newArray(size: Int) = arrayOfNulls<ChildComment?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(id)
        writeString(content)
        // A flag int comes before the optional parent id. A 0 means null and nothing follows,
        // while a 1 means a long follows. createFromParcel checks this flag before it reads.
        if (parentCommentId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(parentCommentId)
        }
    }
}
