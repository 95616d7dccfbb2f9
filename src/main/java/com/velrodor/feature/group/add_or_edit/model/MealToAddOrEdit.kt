/*
 * Carries a meal's identity, nutrition and serving settings as a Parcelable value, so it can be
 * passed between Android components in the add-or-edit group flow. Five `create` overloads build
 * it from different UI meal models. Each overload maps that model's fields onto one shared shape
 * and sets isLeftover to false. `writeToParcel` flattens the fields in a fixed order, and the
 * nested `Creator` reads them back in exactly that order. The two sides must change together, or
 * every later field is read from the wrong bytes.
 */
package com.velrodor.feature.group.add_or_edit.model

import android.os.Parcel
import android.os.Parcelable
import com.velrodor.base.ui.delegates.group.UiMealGroup
import com.velrodor.base.ui.delegates.macrotracker.meal.UiMacroTrackerMeal
import com.velrodor.base.ui.delegates.meal.UiMeal
import com.velrodor.base.ui.delegates.mealswipe.UiMealSwipe
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe

data class MealToAddOrEdit(
    val itemId: Long,
    val name: String,
    val servingSize: String?,
    val imageUrl: String?,
    val calories: Int,
    val netCarbs: Float,
    val fat: Float,
    val protein: Float,
    val isLeftover: Boolean,
    val source: String?,
    val editable: Boolean?,
    val amount: Float?,
    val unit: String?,
    val numberOfServingsMultiplier: Float?,
    val isCustomized: Boolean?,
    val variantId: Long?,
    val blurHash: String?
) : Parcelable {
    /**
     * Rebuilds an instance by reading values in the same sequence that writeToParcel writes them.
     * Reordering or adding a read here without the matching write shifts every later field.
     */
    class Creator : Parcelable.Creator<MealToAddOrEdit> {
        override fun createFromParcel(parcel: Parcel): MealToAddOrEdit {
            return MealToAddOrEdit(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()
            )
        }

        /**
         * Lets the framework allocate typed arrays when unparcelling lists or arrays of this type.
         */
        override fun newArray(size: Int): Array<MealToAddOrEdit?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MealToAddOrEdit> = Creator()

        /**
         * When customScale is null, amount, unit and numberOfServingsMultiplier all become null
         * through the safe calls.
         */
        fun create(item: UiMacroTrackerMeal): MealToAddOrEdit {
            return MealToAddOrEdit(
                item.recipeId,
                item.title,
                item.servingSize,
                item.image,
                item.calories,
                item.netCarbs,
                item.fat,
                item.protein,
                false,
                item.source,
                item.editable,
                item.customScale?.amount,
                item.customScale?.unit,
                item.customScale?.numberOfServingsMultiplier,
                item.isCustomized,
                item.mealVariantId,
                item.blurHash
            )
        }

        fun create(item: UiMealSwipe): MealToAddOrEdit {
            return MealToAddOrEdit(
                item.recipeId,
                item.title,
                item.servingSize,
                item.image,
                item.calories,
                item.netCarbs,
                item.fat,
                item.protein,
                false,
                item.source,
                item.editable,
                item.customScale?.amount,
                item.customScale?.unit,
                item.customScale?.numberOfServingsMultiplier,
                item.isCustomized,
                item.variantId,
                item.blurHash
            )
        }

        /**
         * Maps field for field from UiMeal, since its names largely match this class.
         */
        fun create(item: UiMeal): MealToAddOrEdit {
            return MealToAddOrEdit(
                itemId = item.itemId,
                name = item.name,
                servingSize = item.servingSize,
                imageUrl = item.imageUrl,
                calories = item.calories,
                netCarbs = item.netCarbs,
                fat = item.fat,
                protein = item.protein,
                isLeftover = false,
                source = item.source,
                editable = item.editable,
                amount = item.amount,
                unit = item.unit,
                numberOfServingsMultiplier = item.numberOfServingsMultiplier,
                isCustomized = item.isCustomized,
                variantId = item.variantId,
                blurHash = item.blurHash
            )
        }

        /**
         * Takes the nutrition values from the nested nutrition object. blurHash is always null for
         * this source.
         */
        fun create(item: UiShortRecipe): MealToAddOrEdit {
            return MealToAddOrEdit(
                itemId = item.itemId,
                name = item.title,
                servingSize = item.servingSize,
                imageUrl = item.thumbnail,
                calories = item.nutrition.calories,
                netCarbs = item.nutrition.netCarbs,
                fat = item.nutrition.fat,
                protein = item.nutrition.protein,
                isLeftover = false,
                source = item.source,
                editable = item.editable,
                amount = item.amount,
                unit = item.unit,
                numberOfServingsMultiplier = item.numberOfServingsMultiplier,
                isCustomized = item.isCustomized,
                variantId = item.variantId,
                blurHash = null
            )
        }

        /**
         * Calories are converted with toInt to fit the Int field. isCustomized is fixed to false
         * rather than copied from the group item.
         */
        fun create(item: UiMealGroup): MealToAddOrEdit {
            return MealToAddOrEdit(
                itemId = item.mealId,
                name = item.name,
                servingSize = item.servingSize,
                imageUrl = item.image,
                calories = item.nutri.calories.toInt(),
                netCarbs = item.nutri.netCarbs,
                fat = item.nutri.fat,
                protein = item.nutri.protein,
                isLeftover = false,
                source = item.source,
                editable = item.editable,
                amount = item.amount,
                unit = item.unit,
                numberOfServingsMultiplier = item.numberOfServingsMultiplier,
                isCustomized = false,
                variantId = item.variantId,
                blurHash = item.blurHash
            )
        }
    }

    /**
     * Returns 0, so the parcel is not flagged as containing special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here defines the parcel layout that createFromParcel depends on.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(itemId)
        out.writeString(name)
        out.writeString(servingSize)
        out.writeString(imageUrl)
        out.writeInt(calories)
        out.writeFloat(netCarbs)
        out.writeFloat(fat)
        out.writeFloat(protein)
        out.writeInt(if (isLeftover) 1 else 0)
        out.writeString(source)
        // Nullable primitives are written as a presence int and then the value. For example,
        // editable = true writes 1 then 1, while null writes only 0.
        if (editable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (editable) 1 else 0)
        }
        if (amount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // amount = 1.5 writes 1 then 1.5f. On reading, the marker 1 makes the reader consume
            // the float.
            out.writeFloat(amount)
        }
        // writeString handles null by itself, so string fields need no presence marker.
        out.writeString(unit)
        if (numberOfServingsMultiplier == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(numberOfServingsMultiplier)
        }
        if (isCustomized == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isCustomized) 1 else 0)
        }
        if (variantId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // variantId is written as a long after its marker, matching the readLong on the
            // reading side.
            out.writeLong(variantId)
        }
        // blurHash is written last, so it must also stay the last read in createFromParcel.
        out.writeString(blurHash)
    }
}
