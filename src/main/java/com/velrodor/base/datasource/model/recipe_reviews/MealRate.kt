/*
 * Carries a meal's average rating, its number of rates and a per-rating breakdown, read from JSON
 * by Gson and made Parcelable by hand. writeToParcel writes the average, the count, the list size
 * and then each entry, and CREATOR must read them back in that same order.
 */
package com.velrodor.base.datasource.model.recipe_reviews

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class MealRate(
    val average: Float,
    @SerializedName("number_of_rates")
    val numberOfRates: Long,
    @SerializedName("rating_distribution")
    val ratingDistribution: List<RatingDistribution>
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MealRate> = object : Parcelable.Creator<MealRate> {
            override fun createFromParcel(parcel: Parcel) =
                MealRate(
                    parcel.readFloat(),
                    parcel.readLong(),
                    parcel.readInt().let { count ->
                        ArrayList<RatingDistribution>(count).apply {
                            // The list is rebuilt from the size read just before it; for example,
                            // a size of 3 reads three entries, each with the creator that
                            // parcelableCreator returns for RatingDistribution.
                            repeat(count) {
                                add(parcelableCreator<RatingDistribution>().createFromParcel(parcel))
                            }
                        }
                    }
                )

            override fun newArray(size: Int) = arrayOfNulls<MealRate?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeFloat(average)
        writeLong(numberOfRates)
        // The size goes first so the reader knows how many entries follow; an empty list writes 0
        // and no entries.
        writeInt(ratingDistribution.size)
        ratingDistribution.forEach {
            it.writeToParcel(this, flags)
        }
    }
}
