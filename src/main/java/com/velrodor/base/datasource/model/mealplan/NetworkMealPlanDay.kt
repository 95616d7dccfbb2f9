/*
 * Describes one day of a meal plan: a date string, then four meal lists, each with its own
 * nutrition value. Gson fills the nutrition fields from the snake_case JSON keys named in the
 * annotations. The same day can also be written to and read back from an Android Parcel. Writing
 * puts each list's size before its meals and ends each list with its nutrition value. The
 * constructor reads the parts back in that exact sequence.
 */
package com.velrodor.base.datasource.model.mealplan

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.velrodor.base.datasource.model.ingredient.Nutri

data class NetworkMealPlanDay (
    val date: String,
    val breakfast: List<NetworkMealPlanMeal>,
    @SerializedName("breakfast_nutrition") val breakfastNutrition: Nutri,
    val dinner: List<NetworkMealPlanMeal>,
    @SerializedName("dinner_nutrition") val dinnerNutrition: Nutri,
    val lunch: List<NetworkMealPlanMeal>,
    @SerializedName("lunch_nutrition") val lunchNutrition: Nutri,
    val snacks: List<NetworkMealPlanMeal>,
    @SerializedName("snacks_nutrition") val snacksNutrition: Nutri
): Parcelable {
    /**
     * Reads breakfast, dinner, lunch, then snacks, matching writeToParcel. Swapping any two lists
     * here but not there would misread every later field. The `!!` throws if the date was stored
     * as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        List(parcel.readInt()) { NetworkMealPlanMeal.createFromParcel(parcel) },
        Nutri.CREATOR.createFromParcel(parcel),
        List(parcel.readInt()) { NetworkMealPlanMeal.createFromParcel(parcel) },
        Nutri.CREATOR.createFromParcel(parcel),
        List(parcel.readInt()) { NetworkMealPlanMeal.createFromParcel(parcel) },
        Nutri.CREATOR.createFromParcel(parcel),
        List(parcel.readInt()) { NetworkMealPlanMeal.createFromParcel(parcel) },
        Nutri.CREATOR.createFromParcel(parcel)
    ) {
    }

    /**
     * For example, one breakfast meal gives: date, 1, that meal's fields, breakfast nutrition, and
     * then the dinner size. The dinner section comes before lunch.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeInt(breakfast.size)
        for (meal in breakfast) {
            meal.writeToParcel(parcel, flags)
        }
        breakfastNutrition.writeToParcel(parcel, flags)
        parcel.writeInt(dinner.size)
        for (meal in dinner) {
            meal.writeToParcel(parcel, flags)
        }
        dinnerNutrition.writeToParcel(parcel, flags)
        parcel.writeInt(lunch.size)
        for (meal in lunch) {
            meal.writeToParcel(parcel, flags)
        }
        lunchNutrition.writeToParcel(parcel, flags)
        parcel.writeInt(snacks.size)
        for (meal in snacks) {
            meal.writeToParcel(parcel, flags)
        }
        // The snacks nutrition value is the last item for this day. The next day's data, if any,
        // starts right after it.
        snacksNutrition.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NetworkMealPlanDay> {
        override fun createFromParcel(parcel: Parcel): NetworkMealPlanDay {
            return NetworkMealPlanDay(parcel)
        }

        override fun newArray(size: Int): Array<NetworkMealPlanDay?> {
            return arrayOfNulls(size)
        }
    }

}
