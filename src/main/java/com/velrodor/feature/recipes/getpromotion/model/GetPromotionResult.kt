/*
 * Outcome of the promotion screen, made parcelable by writing the constant's name as a string and
 * restoring it with valueOf.
 */
package com.velrodor.feature.recipes.getpromotion.model

import android.os.Parcel
import android.os.Parcelable

enum class GetPromotionResult : android.os.Parcelable {
    SKIP,
    CANCEL,
    SUCCESSFUL_REGISTRATION;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<GetPromotionResult> {
        /**
         * Throws if the read string is null or is not a constant name.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<GetPromotionResult?> = arrayOfNulls(size)
    }
}
