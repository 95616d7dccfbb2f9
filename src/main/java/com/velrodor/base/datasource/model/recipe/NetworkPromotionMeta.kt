/*
 * Wraps a list of promotion details and parcels it by hand as a length prefix followed by each
 * element's own parcel data. The private constructor reads the count and then that many elements.
 * An empty list writes just 0 and reads back as an empty list.
 */
package com.velrodor.base.datasource.model.recipe

import android.os.Parcel
import android.os.Parcelable
import com.velrodor.base.datasource.model.promotion.NetworkPromotionDetailsData
import kotlinx.parcelize.parcelableCreator

data class NetworkPromotionMeta(
    val promotions: List<NetworkPromotionDetailsData>,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<NetworkPromotionMeta> {
        override fun createFromParcel(parcel: Parcel): NetworkPromotionMeta {
            return NetworkPromotionMeta(parcel)
        }

        override fun newArray(size: Int): Array<NetworkPromotionMeta?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        mutableListOf<NetworkPromotionDetailsData>().apply {
            val size = parcel.readInt()
            for(index in 0 until size) {
                // parcelableCreator looks up the element type's CREATOR, so each element is
                // rebuilt by that type's own reader, matching the per-element writeToParcel calls
                // below.
                add(parcelableCreator<NetworkPromotionDetailsData>().createFromParcel(parcel))
            }
        },
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        promotions.also {
            parcel.writeInt(it.size)
            it.forEach { data ->
                data.writeToParcel(parcel, flags)
            }
        }
    }
}
