/*
 * Describes a category with an optional cover image, an id and a name, mapped from JSON by Gson,
 * and parcels it by hand as string, long, string in that order.
 */
package com.velrodor.base.datasource.model.recipe

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NetworkRecipeCategory(
    @SerializedName("cover_image")
    val coverImage: String?,
    val id: Long,
    val name: String,
): Parcelable {
    companion object CREATOR : Parcelable.Creator<NetworkRecipeCategory> {
        override fun createFromParcel(parcel: Parcel): NetworkRecipeCategory {
            return NetworkRecipeCategory(parcel)
        }

        override fun newArray(size: Int): Array<NetworkRecipeCategory?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * writeString accepts null, so a missing cover image round-trips as null, while the name is
     * asserted non-null when read.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        parcel.readString()!!,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.coverImage)
        parcel.writeLong(this.id)
        parcel.writeString(this.name)
    }
}
