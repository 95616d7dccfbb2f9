/*
 * Carries the premium screen's inputs as a hand-written Parcelable: subscription ids, display
 * prices and offer tokens for the monthly, quarterly and annual plans, plus a user level.
 * writeToParcel writes the nine strings and then the int in a fixed order, and CREATOR reads them
 * back in that same order, by position only.
 */
package com.velrodor.feature.choosesubscription.children.premium.model

import android.os.Parcel
import android.os.Parcelable

data class PremiumSubscriptionArgs(
    val monthlySubscriptionId: String,
    val quarterlySubscriptionId: String,
    val annuallySubscriptionId: String,
    val monthlyPrice: String,
    val quarterlyPrice: String,
    val annuallyPrice: String,
    val monthlyOfferToken: String,
    val quarterlyOfferToken: String,
    val annuallyOfferToken: String,
    val userLevel: Int
) : Parcelable {
    /**
     * Any field that is added or moved must be changed here and in createFromParcel together,
     * because reads match writes only by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(monthlySubscriptionId)
        parcel.writeString(quarterlySubscriptionId)
        parcel.writeString(annuallySubscriptionId)
        parcel.writeString(monthlyPrice)
        parcel.writeString(quarterlyPrice)
        parcel.writeString(annuallyPrice)
        parcel.writeString(monthlyOfferToken)
        parcel.writeString(quarterlyOfferToken)
        parcel.writeString(annuallyOfferToken)
        parcel.writeInt(userLevel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PremiumSubscriptionArgs> {
        override fun createFromParcel(parcel: Parcel): PremiumSubscriptionArgs {
            // Each readString result is forced non-null with !! to fit the non-null String
            // properties, so a null read throws.
            return PremiumSubscriptionArgs(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PremiumSubscriptionArgs?> {
            return arrayOfNulls(size)
        }
    }
}
