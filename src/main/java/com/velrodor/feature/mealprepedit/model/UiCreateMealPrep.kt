/*
 * Holds the meal types and the short recipe chosen for a meal prep, and writes them to a Parcel
 * and reads them back. The list goes first, as a count followed by each enum name, and then the
 * recipe writes its own fields. The private constructor must read them in exactly that order.
 */
package com.velrodor.feature.mealprepedit.model

import android.os.Parcel
import android.os.Parcelable

import com.velrodor.base.ui.delegates.mealswipe.MealType
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe

data class UiCreateMealPrep(
    val mealTypes: List<MealType>,
    val recipe: UiShortRecipe,
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        mutableListOf<MealType>().apply {
            val size = parcel.readInt()
            repeat(size) {
                // Each stored name is turned back into its constant by valueOf, which throws on a
                // name it does not know.
                add(MealType.valueOf(parcel.readString()!!))
            }
        },
        UiShortRecipe.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mealTypes.size)
        mealTypes.forEach { parcel.writeString(it.name) }
        recipe.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UiCreateMealPrep> {
        override fun createFromParcel(parcel: Parcel): UiCreateMealPrep {
            return UiCreateMealPrep(parcel)
        }

        override fun newArray(size: Int): Array<UiCreateMealPrep?> {
            return arrayOfNulls(size)
        }
    }
}
