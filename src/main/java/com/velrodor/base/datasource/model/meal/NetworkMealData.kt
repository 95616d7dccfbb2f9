/*
 * Holds one meal record as Gson builds it from JSON, with SerializedName mapping the snake_case
 * keys onto properties, and lets it pass between Android components as a Parcelable. writeToParcel
 * flattens the fields in declaration order, and the secondary Parcel constructor reads them back
 * in exactly that order, so the two must always change together. CREATOR sends unparceling through
 * that constructor. Lists go out as a count followed by each element, and nullable non-string
 * values carry a presence flag, while nullable strings rely on Parcel's own null handling.
 */
package com.velrodor.base.datasource.model.meal

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.velrodor.base.datasource.model.common.network.NetworkPreparation
import com.velrodor.base.datasource.model.ingredient.Nutri
import com.velrodor.base.datasource.model.recipe.NetworkMealVariant
import com.velrodor.base.datasource.model.recipe.NetworkRecipeCategory
import com.velrodor.base.datasource.model.recipe.NetworkRecipeCustomFields
import com.velrodor.base.datasource.model.recipe.NetworkRecipeCustomScale
import com.velrodor.base.datasource.model.recipe.NetworkRecipeIngredient
import com.velrodor.base.datasource.model.recipe.NetworkRecipeInstruction
import com.velrodor.base.datasource.model.recipe.NetworkRecipeScaling
import com.velrodor.base.datasource.model.recipe_reviews.MealRate
import com.velrodor.base.datasource.model.recipe_reviews.NetworkReviews
import kotlinx.parcelize.parcelableCreator

/**
 * Non-null lists and nested objects are written without a presence flag, so the constructor
 * assumes each one is there. The categories, ingredients and instructions lists may be empty,
 * which writes a count of 0 and no elements.
 */
data class NetworkMealData(
    @SerializedName("blog_link") val blogLink: String?,
    val categories: List<NetworkRecipeCategory>,
    @SerializedName("cook_time") val cookTime: Int?,
    @SerializedName("custom_fields") val customFields: NetworkRecipeCustomFields,
    @SerializedName("custom_scale") val customScale: NetworkRecipeCustomScale,
    @SerializedName("default_servings") val defaultServings: Float,
    val id: Long,
    @SerializedName("external_id") val externalId: Long,
    val image: String?,
    val ingredients: List<NetworkRecipeIngredient>,
    val instructions: List<NetworkRecipeInstruction>,
    @SerializedName("is_favourite") val isFavourite: Boolean?,
    @SerializedName("meal_plan_id") val mealPlanId: Long,
    val nutri: Nutri?,
    @SerializedName("prep_time") val prepTime: Int?,
    @SerializedName("recipe_id") val recipeId: Long,
    val scaling: NetworkRecipeScaling,
    @SerializedName("serving_size") val servingSize: String?,
    val summary: String?,
    val thumb: String?,
    val title: String,
    @SerializedName("total_time") val totalTime: Int?,
    val type: String,
    val source: String?,
    val editable: Boolean?,
    @SerializedName("meal_preparation") val mealPreparation: NetworkPreparation?,
    val comments: List<NetworkReviews>?,
    val rates: MealRate?,
    @SerializedName("is_customizable") val isCustomizable: Boolean?,
    @SerializedName("is_customized") val isCustomized: Boolean?,
    @SerializedName("meal_variants") val mealVariants: NetworkMealVariant?,
    @SerializedName("blurhash") val blurHash: String?,
) : Parcelable {

    // Nullable non-string values are preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        List(parcel.readInt()) { NetworkRecipeCategory.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcelableCreator<NetworkRecipeCustomFields>().createFromParcel(parcel),
        parcelableCreator<NetworkRecipeCustomScale>().createFromParcel(parcel),
        parcel.readFloat(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        List(parcel.readInt()) { NetworkRecipeIngredient.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { NetworkRecipeInstruction.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readLong(),
        if (parcel.readInt() == 0) null else Nutri.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readLong(),
        parcelableCreator<NetworkRecipeScaling>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcelableCreator<NetworkPreparation>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { NetworkReviews.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else MealRate.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else NetworkMealVariant.CREATOR.createFromParcel(parcel),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(blogLink)
        // The count comes first so the reader can size List(count) before creating each element.
        // For example, two categories write 2 and then both entries.
        parcel.writeInt(categories.size)
        for (category in categories) {
            category.writeToParcel(parcel, flags)
        }
        // A flag of 0 means null and nothing follows. A flag of 1 is followed by the value, which
        // matches the two readInt calls on the reading side.
        if (cookTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cookTime)
        }
        // customFields and customScale are written with no flag and read back through
        // parcelableCreator, so each of those types must keep its own write and read in step.
        customFields.writeToParcel(parcel, flags)
        customScale.writeToParcel(parcel, flags)
        // The float and then id and externalId as longs: this order of primitives must mirror the
        // readFloat and the two readLong calls.
        parcel.writeFloat(defaultServings)
        parcel.writeLong(id)
        parcel.writeLong(externalId)
        parcel.writeString(image)
        parcel.writeInt(ingredients.size)
        for (ingredient in ingredients) {
            ingredient.writeToParcel(parcel, flags)
        }
        parcel.writeInt(instructions.size)
        for (instruction in instructions) {
            instruction.writeToParcel(parcel, flags)
        }
        // The Boolean is stored as two ints, a presence flag and then 1 or 0. For example, false
        // writes 1 then 0, and it reads back as false because 0 != 0 is false.
        if (isFavourite == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFavourite) 1 else 0)
        }
        parcel.writeLong(mealPlanId)
        // After flag 1 the nested Nutri writes itself, and Nutri.CREATOR reads it back at the same
        // position.
        if (nutri == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nutri.writeToParcel(parcel, flags)
        }
        if (prepTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(prepTime)
        }
        parcel.writeLong(recipeId)
        scaling.writeToParcel(parcel, flags)
        // writeString accepts null, so these nullable strings need no flag of their own.
        parcel.writeString(servingSize)
        parcel.writeString(summary)
        parcel.writeString(thumb)
        // title is written unconditionally, and the reader applies !! to it, so a null written
        // here would throw on read. The same holds for type.
        parcel.writeString(title)
        if (totalTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalTime)
        }
        parcel.writeString(type)
        parcel.writeString(source)
        if (editable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (editable) 1 else 0)
        }
        if (mealPreparation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mealPreparation.writeToParcel(parcel, flags)
        }
        // When comments is present it gets two headers, the presence flag and then the size. An
        // empty non-null list writes 1 then 0, so it reads back as an empty list rather than null.
        if (comments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(comments.size)
            for (review in comments) {
                review.writeToParcel(parcel, flags)
            }
        }
        if (rates == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rates.writeToParcel(parcel, flags)
        }
        if (isCustomizable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isCustomizable) 1 else 0)
        }
        if (isCustomized == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isCustomized) 1 else 0)
        }
        if (mealVariants == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mealVariants.writeToParcel(parcel, flags)
        }
        // blurHash is written last. A new field must be written and read at the same position on
        // both sides, or every later read shifts.
        parcel.writeString(blurHash)
    }

    // A return of 0 declares that the parcel contents hold no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Android looks up the companion named CREATOR to rebuild instances. It delegates to the
    // Parcel constructor, which in turn calls the CREATORs of the nested types.
    companion object CREATOR : Parcelable.Creator<NetworkMealData> {
        override fun createFromParcel(parcel: Parcel): NetworkMealData {
            return NetworkMealData(parcel)
        }

        /**
         * Gives the framework a null-filled array of the requested size to populate.
         */
        override fun newArray(size: Int): Array<NetworkMealData?> {
            return arrayOfNulls(size)
        }
    }
}
