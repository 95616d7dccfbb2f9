/*
 * Carries four meal-time lists of UiMealPrep as one Parcelable value so they can travel through a
 * Parcel together. writeToParcel writes each list as an Int count followed by its items in
 * breakfast, lunch, dinner, snacks order. CREATOR.createFromParcel reads them back in that same
 * order, so the writer and the reader must always be changed together. Each item is written and
 * rebuilt through UiMealPrep's own Parcelable methods.
 */
package com.velrodor.feature.mealprep.model

import android.os.Parcel
import android.os.Parcelable
import com.velrodor.base.ui.delegates.mealprep.UiMealPrep

/**
 * UI model
 */
data class UiMealPreps(
    val breakfast: List<UiMealPrep>,
    val lunch: List<UiMealPrep>,
    val dinner: List<UiMealPrep>,
    val snacks: List<UiMealPrep>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, two breakfast items and no lunch give the Int 2, then the two items, then the
     * Int 0, then the dinner and snacks blocks.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(breakfast.size)
            breakfast.forEach { it.writeToParcel(this, flags) }
            writeInt(lunch.size)
            lunch.forEach { it.writeToParcel(this, flags) }
            writeInt(dinner.size)
            dinner.forEach { it.writeToParcel(this, flags) }
            writeInt(snacks.size)
            snacks.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object {
        @Suppress("DEPRECATION")
        @JvmField
        val CREATOR: Parcelable.Creator<UiMealPreps> = object : Parcelable.Creator<UiMealPreps> {
            override fun newArray(size: Int): Array<UiMealPreps?> = arrayOfNulls(size)

            // Kotlin evaluates constructor arguments left to right, so the four list blocks
            // consume the parcel in the order writeToParcel produced it.
            override fun createFromParcel(source: Parcel): UiMealPreps = source.run {

                UiMealPreps(
                    // breakfast
                    mutableListOf<UiMealPrep>().apply {
                        // readInt() runs once, when the range is built, so the loop reads exactly
                        // the stored count of items, and a count of 0 yields an empty list.
                        for (i in 0 until readInt()) {
                            // this@run is the source parcel; a plain this here would be the list
                            // being filled by apply.
                            add(UiMealPrep.CREATOR.createFromParcel(this@run))
                        }
                    },
                    // lunch
                    mutableListOf<UiMealPrep>().apply {
                        for (i in 0 until readInt()) {
                            add(UiMealPrep.CREATOR.createFromParcel(this@run))
                        }
                    },
                    // dinner
                    mutableListOf<UiMealPrep>().apply {
                        for (i in 0 until readInt()) {
                            add(UiMealPrep.CREATOR.createFromParcel(this@run))
                        }
                    },
                    // snacks
                    mutableListOf<UiMealPrep>().apply {
                        for (i in 0 until readInt()) {
                            add(UiMealPrep.CREATOR.createFromParcel(this@run))
                        }
                    }
                )
            }
        }
    }
}
