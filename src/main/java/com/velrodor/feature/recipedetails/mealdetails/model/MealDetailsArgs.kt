/*
 * Carries the data needed to open the meal details of one meal plan entry and moves it through an
 * Android Parcel. create copies every field from a UiMealSwipe and also builds a MealPlan
 * navigation context from its day and meal type. writeToParcel and Creator.createFromParcel must
 * write and read the fields in exactly the same order and encoding. Enums travel as their constant
 * names, the Boolean as an Int, and the nullable variantId as a presence flag followed by its
 * value.
 */
package com.velrodor.feature.recipedetails.mealdetails.model

import android.os.Parcel
import android.os.Parcelable
import com.velrodor.base.ui.delegates.mealswipe.MealType
import com.velrodor.base.ui.delegates.mealswipe.UiMealSwipe
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.feature.createleftovers.model.LeftoverActionType

class MealDetailsArgs(
    val navigationContext: NavigationContext,
    val mealPlanItemId: Long,
    val mealPlanId: Long,
    val day: String,
    val mealType: MealType,
    val title: String,
    val recipeId: Long,
    val recipeType: String,
    val image: String?,
    val leftoverActionType: LeftoverActionType,
    val servingSize: String?,
    val calories: Int,
    val netCarbs: Float,
    val fat: Float,
    val protein: Float,
    val source: String,
    val editable: Boolean,
    val variantId: Long?,
    val blurHash: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MealDetailsArgs> = Creator()

        fun create(
            item: UiMealSwipe
        ): MealDetailsArgs {
            // day and mealType are stored twice, once inside the MealPlan navigation context and
            // once as their own fields.
            return MealDetailsArgs(
                navigationContext = NavigationContext.MealPlan(
                    day = item.day,
                    mealType = item.mealType
                ),
                mealPlanItemId = item.itemId,
                mealPlanId = item.mealPlanId,
                day = item.day,
                mealType = item.mealType,
                title = item.title,
                recipeId = item.recipeId,
                recipeType = item.recipeType,
                image = item.image,
                leftoverActionType = item.leftoverActionType,
                servingSize = item.servingSize,
                calories = item.calories,
                netCarbs = item.netCarbs,
                fat = item.fat,
                protein = item.protein,
                source = item.source,
                editable = item.editable,
                variantId = item.variantId,
                blurHash = item.blurHash
            )
        }
    }

    /**
     * The write order is the parcel layout, so a field added or moved here needs the same change
     * at the same position in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(navigationContext, flags)
        parcel.writeLong(mealPlanItemId)
        parcel.writeLong(mealPlanId)
        parcel.writeString(day)
        // Enums are written by name, and the reader's valueOf throws IllegalArgumentException for
        // a name that is no longer a constant.
        parcel.writeString(mealType.name)
        parcel.writeString(title)
        parcel.writeLong(recipeId)
        parcel.writeString(recipeType)
        parcel.writeString(image)
        parcel.writeString(leftoverActionType.name)
        parcel.writeString(servingSize)
        parcel.writeInt(calories)
        parcel.writeFloat(netCarbs)
        parcel.writeFloat(fat)
        parcel.writeFloat(protein)
        parcel.writeString(source)
        // The Boolean is stored as 1 or 0, and the reader treats any non-zero Int as true.
        parcel.writeInt(if (editable) 1 else 0)
        // A flag marks whether a Long follows: variantId 42 writes 1 and then 42, while null
        // writes only 0.
        if (variantId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(variantId)
        }
        parcel.writeString(blurHash)
    }

    /**
     * Zero means no special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MealDetailsArgs> {
        override fun createFromParcel(parcel: Parcel): MealDetailsArgs {
            // Each !! throws NullPointerException if a required value comes back null, so the
            // reads must line up with the order of writeToParcel.
            return MealDetailsArgs(
                navigationContext = parcel.readParcelable(
                    MealDetailsArgs::class.java.classLoader
                )!!,
                mealPlanItemId = parcel.readLong(),
                mealPlanId = parcel.readLong(),
                day = parcel.readString()!!,
                mealType = MealType.valueOf(parcel.readString()!!),
                title = parcel.readString()!!,
                recipeId = parcel.readLong(),
                recipeType = parcel.readString()!!,
                image = parcel.readString(),
                leftoverActionType= LeftoverActionType.valueOf(parcel.readString()!!),
                servingSize = parcel.readString(),
                calories = parcel.readInt(),
                netCarbs = parcel.readFloat(),
                fat = parcel.readFloat(),
                protein = parcel.readFloat(),
                source = parcel.readString()!!,
                editable = parcel.readInt() != 0,
                variantId = if (parcel.readInt() == 0) null else parcel.readLong(),
                blurHash = parcel.readString()
            )
        }

        /**
         * Parcel's typed-array reading uses this to allocate an array of null slots of the given
         * size.
         */
        override fun newArray(size: Int): Array<MealDetailsArgs?> {
            return arrayOfNulls(size)
        }
    }
}
