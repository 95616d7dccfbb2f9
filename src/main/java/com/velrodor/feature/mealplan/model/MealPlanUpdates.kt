/*
 * Bundles a network meal plan with one meal's id, name, date and type so they can pass through a
 * Parcel. writeToParcel and CREATOR.createFromParcel must keep the same field order: plan, id,
 * name, date, then type name. create builds an instance from a CreateMealBody.
 */
package com.velrodor.feature.mealplan.model

import android.os.Parcel
import android.os.Parcelable
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.ui.delegates.mealswipe.MealType
import com.velrodor.feature.createleftovers.model.CreateMealBody

data class MealPlanUpdates(
    val mealPlan: NetworkMealPlan,
    val mealId: Long,
    val mealName: String?,
    val date: String,
    val mealType: MealType
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        mealPlan.writeToParcel(parcel, flags)
        parcel.writeLong(mealId)
        parcel.writeString(mealName)
        parcel.writeString(date)
        // Written as the enum name so that createFromParcel can turn it back with
        // MealType.valueOf.
        parcel.writeString(mealType.name)
    }

    companion object {
        fun create(mealPlan: NetworkMealPlan, args: CreateMealBody) = MealPlanUpdates(
            mealPlan,
            args.recipeId,
            args.recipeName,
            args.day,
            MealType.fromString(args.mealType)
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<MealPlanUpdates> {
            // Reads in the order writeToParcel wrote. Date and type are asserted non-null, while
            // mealName may be null.
            override fun createFromParcel(parcel: Parcel) = MealPlanUpdates(
                NetworkMealPlan.CREATOR.createFromParcel(parcel),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()!!,
                MealType.valueOf(parcel.readString()!!),
            )

            override fun newArray(size: Int) = arrayOfNulls<MealPlanUpdates?>(size)
        }
    }
}
