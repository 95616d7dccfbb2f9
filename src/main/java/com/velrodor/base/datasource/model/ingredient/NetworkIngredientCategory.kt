/*
 * Ingredient category filled from JSON by Gson and passed between Android components as a
 * Parcelable. writeToParcel writes the six fields in declaration order and createFromParcel reads
 * them back in that same order, so the two must change together.
 */
package com.velrodor.base.datasource.model.ingredient

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NetworkIngredientCategory(
    val id: Long,
    @SerializedName(value = "title", alternate = ["name"])
    val title: String,
    val position: Int,
    val slug: String?,
    val status: Boolean,
    @SerializedName("cover_image")
    val coverImage: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NetworkIngredientCategory> = Creator()
    }

    class Creator : Parcelable.Creator<NetworkIngredientCategory> {
        override fun createFromParcel(parcel: Parcel): NetworkIngredientCategory {
            return NetworkIngredientCategory(
                id = parcel.readLong(),
                title = parcel.readString()!!,
                position = parcel.readInt(),
                slug = parcel.readString(),
                status = parcel.readInt() != 0,
                coverImage = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NetworkIngredientCategory?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeInt(position)
        parcel.writeString(slug)
        // Stored as an int, 1 or 0; createFromParcel treats any non-zero value as true.
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(coverImage)
    }
}
