/*
 * Hand-written Parcelable holding three resource ids for one review page. writeToParcel and the
 * CREATOR companion must agree on field order, because the parcel carries only three unlabeled
 * ints.
 */
package com.velrodor.feature.choosesubscription.children.review.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class SubscriptionReviewArgs(
    @DrawableRes val image: Int,
    @StringRes val name: Int,
    @StringRes val review: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The order is image, name, review. createFromParcel reads positionally in the same
            // order, so reordering either side silently swaps ids.
            writeInt(image)
            writeInt(name)
            writeInt(review)
        }
    }

    override fun describeContents(): Int {
        // Returns 0 because only plain ints are written and no file descriptors.
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android looks up when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<SubscriptionReviewArgs> {

        override fun createFromParcel(parcel: Parcel): SubscriptionReviewArgs {
            return SubscriptionReviewArgs(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SubscriptionReviewArgs?> {
            return arrayOfNulls(size)
        }
    }
}
