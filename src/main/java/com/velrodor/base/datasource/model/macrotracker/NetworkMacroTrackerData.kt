/*
 * Holds one day of macro-tracker data: an id, a date, total nutrition, four meal lists each paired
 * with its nutrition, and the daily macros, mapped from JSON keys by Gson. writeToParcel flattens
 * these into a Parcel in a fixed order, and the Parcel constructor reads them back in that same
 * order. Nested values are handled by their own CREATOR and writeToParcel. The private Parcel
 * extensions at the end share one flag-and-size layout for Nutri values and item lists, so the
 * reading and writing sides stay in step.
 */
package com.velrodor.base.datasource.model.macrotracker

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.velrodor.base.datasource.model.ingredient.Nutri

data class NetworkMacroTrackerData(
    val id: Long,
    val date: String,
    @SerializedName("total_nutritions") val totalNutri: Nutri?,
    @SerializedName("breakfast_meals") val breakfastMeals: List<NetworkMacroTrackerItem>?,
    @SerializedName("breakfast_nutrition") val breakfastNutrition: Nutri?,
    @SerializedName("lunch_meals") val lunchMeals: List<NetworkMacroTrackerItem>?,
    @SerializedName("lunch_nutrition") val lunchNutrition: Nutri?,
    @SerializedName("dinner_meals") val dinnerMeals: List<NetworkMacroTrackerItem>?,
    @SerializedName("dinner_nutrition") val dinnerNutrition: Nutri?,
    @SerializedName("snacks_meals") val snacksMeals: List<NetworkMacroTrackerItem>?,
    @SerializedName("snacks_nutrition") val snacksNutrition: Nutri?,
    @SerializedName("daily_macros") val dailyMacros: NetworkMacroTrackerDailyMacros?
) : Parcelable {
    /**
     * Reads must match writeToParcel's order exactly, because each readNutri or readItems call
     * consumes the flag its writer produced, and any swap would misread every field after it.
     * readString()!! throws if the parcel holds a null at the date position.
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readString()!!,
        source.readNutri(),
        source.readItems(),
        source.readNutri(),
        source.readItems(),
        source.readNutri(),
        source.readItems(),
        source.readNutri(),
        source.readItems(),
        source.readNutri(),
        if (source.readInt() == 0) null else NetworkMacroTrackerDailyMacros.CREATOR.createFromParcel(source)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(date)
        writeNutri(totalNutri, flags)
        writeItems(breakfastMeals, flags)
        writeNutri(breakfastNutrition, flags)
        writeItems(lunchMeals, flags)
        writeNutri(lunchNutrition, flags)
        writeItems(dinnerMeals, flags)
        writeNutri(dinnerNutrition, flags)
        writeItems(snacksMeals, flags)
        writeNutri(snacksNutrition, flags)
        // dailyMacros uses the same presence flag inline, followed by the nested DailyMacros
        // layout, which carries its own flag and list.
        if (dailyMacros == null) {
            writeInt(0)
        } else {
            writeInt(1)
            dailyMacros.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NetworkMacroTrackerData> =
            object : Parcelable.Creator<NetworkMacroTrackerData> {
                override fun createFromParcel(source: Parcel): NetworkMacroTrackerData =
                    NetworkMacroTrackerData(source)

                override fun newArray(size: Int): Array<NetworkMacroTrackerData?> =
                    arrayOfNulls(size)
            }
    }
}

// Nullable values are written with a leading presence flag; lists then carry their size.
private fun Parcel.readNutri(): Nutri? =
    if (readInt() == 0) null else Nutri.CREATOR.createFromParcel(this)

private fun Parcel.writeNutri(nutri: Nutri?, flags: Int) {
    if (nutri == null) {
        writeInt(0)
    } else {
        writeInt(1)
        nutri.writeToParcel(this, flags)
    }
}

/**
 * List(size) reads the items in order. For example, flag 1 and size 2 yield two items read back to
 * back, each consuming exactly what its writeToParcel wrote.
 */
private fun Parcel.readItems(): List<NetworkMacroTrackerItem>? =
    if (readInt() == 0) null
    else List(readInt()) { NetworkMacroTrackerItem.CREATOR.createFromParcel(this) }

private fun Parcel.writeItems(items: List<NetworkMacroTrackerItem>?, flags: Int) {
    if (items == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(items.size)
        items.forEach { it.writeToParcel(this, flags) }
    }
}
