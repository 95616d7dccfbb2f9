/*
 * Holds the screen arguments, a date and a plan type, as a Parcelable. writeToParcel writes the
 * date first and then the enum's name. createFromParcel reads them back in that same order and
 * rebuilds the enum with valueOf, so the two methods must change together.
 */
package com.velrodor.feature.totalmacros.model

import android.os.Parcel
import android.os.Parcelable
import com.velrodor.feature.mealplan.model.PlanType

data class TotalMacrosArgs(
    val date: String,
    val planType: PlanType
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<TotalMacrosArgs> {
        override fun createFromParcel(parcel: Parcel): TotalMacrosArgs {
            return TotalMacrosArgs(parcel.readString()!!, PlanType.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<TotalMacrosArgs?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(planType.name)
    }
}
