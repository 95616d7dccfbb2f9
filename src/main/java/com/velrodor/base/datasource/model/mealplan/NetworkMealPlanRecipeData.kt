/*
 * Holds one meal-plan recipe parsed from JSON by Gson, where SerializedName maps snake_case keys
 * onto properties, and lets it pass between Android components as a Parcelable. writeToParcel
 * flattens the fields into a Parcel in declaration order, and CREATOR.createFromParcel reads them
 * back in exactly that order, so the two methods must always be changed together. Nested objects
 * such as ingredients, nutrition and variants are written and read by their own writeToParcel and
 * CREATOR.
 */
package com.velrodor.base.datasource.model.mealplan

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.velrodor.base.datasource.model.ingredient.Nutri
import com.velrodor.base.datasource.model.macrotracker.CustomScale
import com.velrodor.base.datasource.model.recipe.NetworkMealVariant

/**
 * Most fields are nullable because the JSON may omit them; thumb, title, type and source are
 * non-null. isFavourite is the only mutable property, so it can be toggled after parsing.
 */
data class NetworkMealPlanRecipeData(
    val id: Long,
    @SerializedName("blog_link")
    val blogLink: String?,
    @SerializedName("cook_time")
    val cookTime: Int?,
    @SerializedName("custom_fields")
    val customFields: NetworkCustomFields?,
    val image: String?,
    val ingredients: List<NetworkIngredient>?,
    val instructions: List<NetworkInstruction>?,
    val nutri: Nutri?,
    @SerializedName("prep_time")
    val prepTime: Int?,
    @SerializedName("serving_size")
    val servingSize: String?,
    val servings: Float?,
    @SerializedName("servings_unit")
    val servingsUnit: String?,
    val summary: String?,
    val thumb: String,
    val title: String,
    @SerializedName("total_time")
    val totalTime: Int?,
    val type: String,
    @SerializedName("is_favourite")
    var isFavourite: Boolean?,
    val source: String,
    val editable: Boolean?,
    @SerializedName("custom_scale")
    val customScale: CustomScale?,
    @SerializedName("is_customized")
    val isCustomized: Boolean?,
    @SerializedName("meal_variants")
    val mealVariants: NetworkMealVariant?,
    @SerializedName("blurhash")
    val blurHash: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    // Nullable values are written with a leading 0/1 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(id)
        // Strings need no presence flag because writeString encodes null itself and readString
        // returns it.
        writeString(blogLink)
        // Example: a cookTime of 25 writes the ints 1 then 25, while null writes only 0, so the
        // reader consumes one int instead of two.
        if (cookTime == null) writeInt(0) else { writeInt(1); writeInt(cookTime) }
        if (customFields == null) writeInt(0) else { writeInt(1); customFields.writeToParcel(parcel, flags) }
        writeString(image)
        // A list writes the flag, then the element count, then each element. An empty list writes
        // 1, 0 and is read back as an empty list, not null.
        if (ingredients == null) writeInt(0) else { writeInt(1); writeInt(ingredients.size); ingredients.forEach { it.writeToParcel(parcel, flags) } }
        if (instructions == null) writeInt(0) else { writeInt(1); writeInt(instructions.size); instructions.forEach { it.writeToParcel(parcel, flags) } }
        if (nutri == null) writeInt(0) else { writeInt(1); nutri.writeToParcel(parcel, flags) }
        if (prepTime == null) writeInt(0) else { writeInt(1); writeInt(prepTime) }
        writeString(servingSize)
        if (servings == null) writeInt(0) else { writeInt(1); writeFloat(servings) }
        writeString(servingsUnit)
        writeString(summary)
        writeString(thumb)
        writeString(title)
        if (totalTime == null) writeInt(0) else { writeInt(1); writeInt(totalTime) }
        writeString(type)
        // A Boolean takes two ints. False writes 1, 0 and true writes 1, 1, which keeps null
        // distinct from false.
        if (isFavourite == null) writeInt(0) else { writeInt(1); writeInt(if (isFavourite == true) 1 else 0) }
        writeString(source)
        if (editable == null) writeInt(0) else { writeInt(1); writeInt(if (editable == true) 1 else 0) }
        if (customScale == null) writeInt(0) else { writeInt(1); customScale.writeToParcel(parcel, flags) }
        if (isCustomized == null) writeInt(0) else { writeInt(1); writeInt(if (isCustomized == true) 1 else 0) }
        if (mealVariants == null) writeInt(0) else { writeInt(1); mealVariants.writeToParcel(parcel, flags) }
        writeString(blurHash)
    }
    companion object CREATOR : Parcelable.Creator<NetworkMealPlanRecipeData> {
        /**
         * Each read must match the write at the same position. A skipped or reordered field shifts
         * every later read and corrupts the rest of the object.
         */
        override fun createFromParcel(parcel: Parcel): NetworkMealPlanRecipeData = with(parcel) {
            val id = readLong()
            val blogLink = readString()
            val cookTime = if (readInt() == 0) null else readInt()
            val customFields = if (readInt() == 0) null else NetworkCustomFields.CREATOR.createFromParcel(parcel)
            val image = readString()
            val ingredients = if (readInt() == 0) null else List(readInt()) { NetworkIngredient.CREATOR.createFromParcel(parcel) }
            val instructions = if (readInt() == 0) null else List(readInt()) { NetworkInstruction.CREATOR.createFromParcel(parcel) }
            val nutri = if (readInt() == 0) null else Nutri.CREATOR.createFromParcel(parcel)
            val prepTime = if (readInt() == 0) null else readInt()
            val servingSize = readString()
            val servings = if (readInt() == 0) null else readFloat()
            val servingsUnit = readString()
            val summary = readString()
            // readString returns a nullable String, so thumb, title, type and source are forced
            // with !! at construction. A parcel holding null for any of them throws
            // NullPointerException.
            val thumb = readString()
            val title = readString()
            val totalTime = if (readInt() == 0) null else readInt()
            val type = readString()
            // Any nonzero value after the presence flag decodes to true.
            val isFavourite = if (readInt() == 0) null else readInt() != 0
            val source = readString()
            val editable = if (readInt() == 0) null else readInt() != 0
            val customScale = if (readInt() == 0) null else CustomScale.CREATOR.createFromParcel(parcel)
            val isCustomized = if (readInt() == 0) null else readInt() != 0
            val mealVariants = if (readInt() == 0) null else NetworkMealVariant.CREATOR.createFromParcel(parcel)

            // blurHash is read last because writeToParcel writes it last.
            val blurHash = readString()
            // The arguments follow the primary constructor's parameter order, which differs from
            // no field's read position.
            NetworkMealPlanRecipeData(id, blogLink, cookTime, customFields, image, ingredients, instructions, nutri, prepTime, servingSize, servings, servingsUnit, summary, thumb!!, title!!, totalTime, type!!, isFavourite, source!!, editable, customScale, isCustomized, mealVariants, blurHash)
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator expects when
         * unmarshalling arrays.
         */
        override fun newArray(size: Int): Array<NetworkMealPlanRecipeData?> = arrayOfNulls(size)
    }
}
