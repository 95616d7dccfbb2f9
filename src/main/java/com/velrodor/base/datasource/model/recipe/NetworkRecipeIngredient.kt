/*
 * Holds one recipe ingredient as Gson parses it from JSON, and lets it pass between Android
 * components as a Parcelable. The Parcel constructor must read values in exactly the order
 * writeToParcel writes them, so the two must always change together. Nullable nested objects and
 * Booleans are written after a 0/1 presence flag, while nullable strings rely on Parcel's own null
 * handling. The CREATOR companion gives the framework access to the Parcel constructor.
 */
package com.velrodor.base.datasource.model.recipe

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.velrodor.base.datasource.model.ingredient.Nutri
import com.velrodor.base.datasource.model.ingredient.Scaling

/**
 * When Gson parses JSON, id is filled from either an "id" or a "meal_id" key.
 */
data class NetworkRecipeIngredient(
    val amount: String?,
    val category: NetworkRecipeCategory?,
    val heading: String?,
    @SerializedName("id", alternate = ["meal_id"])
    val id: Int,
    val link: String?,
    val name: String,
    val notes: String?,
    val unit: String?,
    val image: String?,
    val nutri: Nutri?,
    val scaling: Scaling?,
    val scalable: Boolean?,
    @SerializedName("is_optional")
    val isOptional: Boolean?,
    @SerializedName("blurhash")
    val blurHash: String?
) : Parcelable {
    // Nullable values are preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else NetworkRecipeCategory.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Nutri.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Scaling.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        // Writes either a single 0, or a 1 followed by the category's own fields; the constructor
        // checks this flag before calling NetworkRecipeCategory.CREATOR.
        if (category == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            category.writeToParcel(parcel, flags)
        }
        parcel.writeString(heading)
        parcel.writeInt(id)
        parcel.writeString(link)
        // The constructor reads this back with !!, so name must be non-null when written.
        parcel.writeString(name)
        parcel.writeString(notes)
        parcel.writeString(unit)
        parcel.writeString(image)
        if (nutri == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nutri.writeToParcel(parcel, flags)
        }
        if (scaling == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            scaling.writeToParcel(parcel, flags)
        }
        // A Boolean? takes two ints, a presence flag then the value: false writes 1,0, true writes
        // 1,1 and null writes only 0.
        if (scalable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (scalable) 1 else 0)
        }
        if (isOptional == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isOptional) 1 else 0)
        }
        // blurHash comes last; a new field has to be added at the same position here and in the
        // Parcel constructor.
        parcel.writeString(blurHash)
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NetworkRecipeIngredient> {
        override fun createFromParcel(parcel: Parcel): NetworkRecipeIngredient {
            return NetworkRecipeIngredient(parcel)
        }

        override fun newArray(size: Int): Array<NetworkRecipeIngredient?> {
            return arrayOfNulls(size)
        }
    }
}
