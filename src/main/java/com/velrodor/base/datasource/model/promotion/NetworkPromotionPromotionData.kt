/*
 * Holds one integer category id and makes it Parcelable, so it can pass through an Android Parcel
 * as just that single int.
 */
package com.velrodor.base.datasource.model.promotion

import android.os.Parcel
import android.os.Parcelable

data class NetworkPromotionPromotionData(
    val category_id: Int
) : Parcelable {
    /**
     * Reads back the one int that writeToParcel writes, so reads and writes must stay in the same
     * order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(category_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NetworkPromotionPromotionData> {
        override fun createFromParcel(parcel: Parcel): NetworkPromotionPromotionData {
            return NetworkPromotionPromotionData(parcel)
        }

        override fun newArray(size: Int): Array<NetworkPromotionPromotionData?> {
            return arrayOfNulls(size)
        }
    }
}
