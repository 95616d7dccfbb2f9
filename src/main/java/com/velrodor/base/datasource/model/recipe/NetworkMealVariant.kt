/*
 * Pairs an optional variant id with a list of available variants and flattens both into a Parcel
 * by hand. The id goes first, guarded by a presence flag, then the list length, then each
 * element's own parcel data, and the private constructor reads them back in exactly that order.
 */
package com.velrodor.base.datasource.model.recipe

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NetworkMealVariant(
    @SerializedName("variant_id")
    val variantId: Long?,
    val available: List<NetworkAvailableMealVariant>,
): Parcelable {
    companion object CREATOR : Parcelable.Creator<NetworkMealVariant> {
        override fun createFromParcel(parcel: Parcel): NetworkMealVariant {
            return NetworkMealVariant(parcel)
        }

        override fun newArray(size: Int): Array<NetworkMealVariant?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        // A leading 0 marks a null id, 1 a present one
        if (parcel.readInt() == 0 ) null else parcel.readLong(),
        mutableListOf<NetworkAvailableMealVariant>().apply {
            // The count written by writeToParcel says how many elements to rebuild, and a count of
            // 0 yields an empty list.
            val size = parcel.readInt()
            for (index in 0 until size) {
                add(NetworkAvailableMealVariant.CREATOR.createFromParcel(parcel))
            }
        },
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is needed because writeLong has no null form: a null id writes only the int 0,
        // so the reader must skip readLong in that case.
        variantId.let { id ->
            if (id == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(id)
            }
        }
        // For two variants this writes 2 and then each variant's fields in list order.
        available.also {
            parcel.writeInt(it.size)
            it.forEach { variant ->
                variant.writeToParcel(parcel, flags)
            }
        }
    }
}
