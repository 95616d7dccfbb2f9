/*
 * Carries the arguments for a macro tracker item details screen and packs them into an Android
 * Parcel by hand. The create factory fills them from a UI meal item plus a meal type and
 * navigation context. writeToParcel and Creator.createFromParcel must handle the same fields in
 * the same order with matching types. Otherwise every later value is read from the wrong bytes.
 */
package com.velrodor.feature.recipedetails.macrotrackeritemdetails.model

import android.os.Parcel
import android.os.Parcelable
import com.velrodor.base.ui.delegates.macrotracker.meal.UiMacroTrackerMeal
import com.velrodor.base.ui.delegates.mealswipe.MealType
import com.velrodor.base.util.navigation.NavigationContext

data class MacroTrackerItemDetailsArgs(
    val navigationContext: NavigationContext,
    val macroTrackerItemId: Long,
    val macroTrackerId: Long,
    val day: String,
    val mealType: MealType,
    val title: String,
    val recipeId: Long,
    val recipeType: String,
    val image: String?,
    val servingSize: String?,
    val calories: Int,
    val netCarbs: Float,
    val fat: Float,
    val protein: Float,
    val source: String,
    val editable: Boolean,
    val mealVariantId: Long?,
    val blurHash: String?,
) : Parcelable {
    companion object {
        /**
         * Copies each item field one to one, with item.itemId becoming macroTrackerItemId and
         * item.date becoming day; only navigationContext and mealType come from the caller.
         */
        fun create(
            navigationContext: NavigationContext,
            item: UiMacroTrackerMeal,
            mealType: MealType,
        ) = MacroTrackerItemDetailsArgs(
            navigationContext = navigationContext,
            macroTrackerItemId = item.itemId,
            macroTrackerId = item.macroTrackerId,
            day = item.date,
            mealType = mealType,
            title = item.title,
            recipeId = item.recipeId,
            recipeType = item.recipeType,
            image = item.image,
            servingSize = item.servingSize,
            calories = item.calories,
            netCarbs = item.netCarbs,
            fat = item.fat,
            protein = item.protein,
            source = item.source,
            editable = item.editable,
            mealVariantId = item.mealVariantId,
            blurHash = item.blurHash,
        )

        @JvmField
        val CREATOR: Parcelable.Creator<MacroTrackerItemDetailsArgs> = Creator()
    }

    class Creator : Parcelable.Creator<MacroTrackerItemDetailsArgs> {
        /**
         * Reads in exactly the write order. Each !! throws if a required string came back null,
         * and MealType.valueOf throws for a name with no matching constant.
         */
        override fun createFromParcel(parcel: Parcel) = MacroTrackerItemDetailsArgs(
            parcel.readParcelable<NavigationContext>(MacroTrackerItemDetailsArgs::class.java.classLoader)!!,
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!,
            MealType.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<MacroTrackerItemDetailsArgs?> = arrayOfNulls(size)
    }

    /**
     * Zero means no file descriptors are among the written fields.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(navigationContext, flags)
        parcel.writeLong(macroTrackerItemId)
        parcel.writeLong(macroTrackerId)
        parcel.writeString(day)
        // Stored by constant name, so renaming a MealType constant breaks reading parcels written
        // under the old name.
        parcel.writeString(mealType.name)
        parcel.writeString(title)
        parcel.writeLong(recipeId)
        parcel.writeString(recipeType)
        parcel.writeString(image)
        parcel.writeString(servingSize)
        parcel.writeInt(calories)
        parcel.writeFloat(netCarbs)
        parcel.writeFloat(fat)
        parcel.writeFloat(protein)
        parcel.writeString(source)
        // Read back as readInt() != 0, so only 0 means false.
        parcel.writeInt(if (editable) 1 else 0)
        // A presence flag precedes the value: null writes just 0, while 42 writes 1 then 42L, and
        // the reader consumes the long only after a nonzero flag.
        with(mealVariantId) {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(this)
            }
        }
        parcel.writeString(blurHash)
    }
}
