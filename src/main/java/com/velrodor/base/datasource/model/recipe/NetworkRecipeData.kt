/*
 * Turns a recipe received from the server into an object that can be sent between Android
 * components, and rebuilds it on the other side. Gson fills the fields from JSON. writeToParcel
 * flattens them into a Parcel, and the nested Creator reads them back in exactly the same order.
 * Nested objects and list items are written through their own writeToParcel and read through their
 * own creators. The two methods share no state, so the field order is the only contract between
 * them.
 */
package com.velrodor.base.datasource.model.recipe

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.velrodor.base.datasource.model.ingredient.Nutri
import com.velrodor.base.datasource.model.recipe_reviews.MealRate
import com.velrodor.base.datasource.model.recipe_reviews.NetworkReviews
import kotlinx.parcelize.parcelableCreator

data class NetworkRecipeData(

    @SerializedName("blog_link")
    val blogLink: String?,

    val categories: List<NetworkRecipeCategory>,

    @SerializedName("cook_time")
    val cookTime: Int?,

    @SerializedName("custom_fields")
    val customFields: NetworkRecipeCustomFields?,

    @SerializedName("custom_scale")
    val customScale: NetworkRecipeCustomScale?,

    @SerializedName(value = "recipe_id", alternate = ["id"])
    val id: Long,

    @SerializedName("item_id")
    val mtItemId: Long?,

    val image: String?,

    @SerializedName("external_id")
    val externalId: Long?,

    val ingredients: List<NetworkRecipeIngredient>?,

    val instructions: List<NetworkRecipeInstruction>?,

    @SerializedName("is_favourite")
    val isFavourite: Boolean?,

    val nutri: Nutri?,

    @SerializedName("prep_time")
    val prepTime: Int?,

    val scaling: NetworkRecipeScaling?,

    @SerializedName("serving_size")
    val servingSize: String?,

    val servings: Float,

    @SerializedName("servings_unit")
    val servingsUnit: String?,

    val summary: String?,

    val thumb: String?,

    val title: String,

    @SerializedName("total_time")
    val totalTime: Int?,

    val type: String,

    val source: String?,

    val editable: Boolean?,

    @SerializedName("meal_preparation")
    val mealPrep: NetworkRecipePrep?,

    val comments: List<NetworkReviews>?,

    val rates: MealRate?,

    val notes: String?,

    @SerializedName("is_customizable")
    val isCustomizable: Boolean?,

    @SerializedName("is_customized")
    val isCustomized: Boolean?,

    @SerializedName("meal_variants")
    val mealVariants: NetworkMealVariant?,

    @SerializedName("blurhash")
    val blurHash: String?

) : Parcelable {

    // Returns 0 because nothing written below is a file descriptor or other special object.
    override fun describeContents() = 0

    // Each nullable value is preceded by a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // The write order here is the binary format; createFromParcel must read the same fields in
        // the same order. A field added, removed or moved in only one of the two methods shifts
        // every later read onto the wrong bytes. Nullable strings carry no separate flag, because
        // writeString and readString encode null themselves.
        parcel.writeString(blogLink)

        // categories is non-null, so it gets no presence flag, only a count followed by the
        // elements. The count tells the reader how many category objects to pull before moving on.
        parcel.writeInt(categories.size)
        categories.forEach {
            it.writeToParcel(parcel, flags)
        }

        // Example: a cookTime of 30 writes the ints 1 and 30, while null writes a single 0. The
        // reader consumes one or two ints to match.
        if (cookTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cookTime)
        }

        if (customFields == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            customFields.writeToParcel(parcel, flags)
        }

        if (customScale == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            customScale.writeToParcel(parcel, flags)
        }

        // id is a non-null Long, so it is written raw with no flag and read back with a plain
        // readLong.
        parcel.writeLong(id)

        if (mtItemId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(mtItemId)
        }

        parcel.writeString(image)

        if (externalId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(externalId)
        }

        // Nullable lists write a flag, then the size, then each item. An empty list writes 1 then
        // 0, while null writes only 0, so empty and null stay distinct after the round trip.
        if (ingredients == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ingredients.size)
            ingredients.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (instructions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(instructions.size)
            instructions.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        // Nullable Booleans take two ints. null writes 0; true writes 1, 1; false writes 1, 0.
        if (isFavourite == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFavourite) 1 else 0)
        }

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

        if (scaling == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            scaling.writeToParcel(parcel, flags)
        }

        // servings is a non-null Float and is written without a flag, between the surrounding
        // strings.
        parcel.writeString(servingSize)
        parcel.writeFloat(servings)
        parcel.writeString(servingsUnit)
        parcel.writeString(summary)
        parcel.writeString(thumb)
        // title and type are non-null here, but they still go through writeString. The reader
        // therefore gets them back as nullable and has to assert them.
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

        if (mealPrep == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mealPrep.writeToParcel(parcel, flags)
        }

        if (comments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(comments.size)
            comments.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (rates == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rates.writeToParcel(parcel, flags)
        }

        // notes is a plain nullable string, unlike the flagged fields around it.
        parcel.writeString(notes)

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

        // blurHash is the last value written and must stay last in createFromParcel as well.
        parcel.writeString(blurHash)
    }

    // Rebuilds the recipe by reading each field into a local in write order, then calling the
    // constructor once. Nested values come from their companion CREATOR or from parcelableCreator.
    class Creator : Parcelable.Creator<NetworkRecipeData> {

        override fun createFromParcel(parcel: Parcel): NetworkRecipeData {
            val blogLink = parcel.readString()
            // The count is read first and used as the list capacity, so the loop reads exactly
            // that many categories.
            val categoryCount = parcel.readInt()
            val categories = ArrayList<NetworkRecipeCategory>(categoryCount)
            repeat(categoryCount) {
                categories.add(NetworkRecipeCategory.CREATOR.createFromParcel(parcel))
            }
            // The flag is read in the condition, and the value is read only when the flag is
            // non-zero. For the pair 1, 30 this yields 30; for a lone 0 it yields null and
            // consumes nothing more.
            val cookTime = if (parcel.readInt() == 0) null else parcel.readInt()
            // parcelableCreator from kotlinx.parcelize supplies the creator for the type named in
            // angle brackets, which then reads that object's own bytes.
            val customFields =
                if (parcel.readInt() == 0) null else parcelableCreator<NetworkRecipeCustomFields>().createFromParcel(parcel)
            val customScale =
                if (parcel.readInt() == 0) null else parcelableCreator<NetworkRecipeCustomScale>().createFromParcel(parcel)
            // Read without a flag, matching the raw writeLong of id.
            val id = parcel.readLong()
            val mtItemId = if (parcel.readInt() == 0) null else parcel.readLong()
            val image = parcel.readString()
            val externalId = if (parcel.readInt() == 0) null else parcel.readLong()
            val ingredients: List<NetworkRecipeIngredient>? = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                ArrayList<NetworkRecipeIngredient>(count).apply {
                    repeat(count) { add(NetworkRecipeIngredient.CREATOR.createFromParcel(parcel)) }
                }
            }
            val instructions: List<NetworkRecipeInstruction>? = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                ArrayList<NetworkRecipeInstruction>(count).apply {
                    repeat(count) { add(NetworkRecipeInstruction.CREATOR.createFromParcel(parcel)) }
                }
            }
            // After a set flag, any non-zero int becomes true and 0 becomes false, mirroring the
            // 1/0 the writer emits.
            val isFavourite = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val nutri = if (parcel.readInt() == 0) null else Nutri.CREATOR.createFromParcel(parcel)
            val prepTime = if (parcel.readInt() == 0) null else parcel.readInt()
            val scaling = if (parcel.readInt() == 0) null else parcelableCreator<NetworkRecipeScaling>().createFromParcel(parcel)
            val servingSize = parcel.readString()
            val servings = parcel.readFloat()
            val servingsUnit = parcel.readString()
            val summary = parcel.readString()
            val thumb = parcel.readString()
            // readString can return null here; the title!! and type!! in the constructor call then
            // throw NullPointerException.
            val title = parcel.readString()
            val totalTime = if (parcel.readInt() == 0) null else parcel.readInt()
            val type = parcel.readString()
            val source = parcel.readString()
            val editable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val mealPrep = if (parcel.readInt() == 0) null else parcelableCreator<NetworkRecipePrep>().createFromParcel(parcel)
            val comments: List<NetworkReviews>? = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                ArrayList<NetworkReviews>(count).apply {
                    repeat(count) { add(NetworkReviews.CREATOR.createFromParcel(parcel)) }
                }
            }
            val rates = if (parcel.readInt() == 0) null else MealRate.CREATOR.createFromParcel(parcel)
            val notes = parcel.readString()
            val isCustomizable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isCustomized = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val mealVariants =
                if (parcel.readInt() == 0) null else NetworkMealVariant.CREATOR.createFromParcel(parcel)
            val blurHash = parcel.readString()
            // Arguments are positional, so their order must follow the constructor's parameter
            // order, not the parcel order.
            return NetworkRecipeData(
                blogLink,
                categories,
                cookTime,
                customFields,
                customScale,
                id,
                mtItemId,
                image,
                externalId,
                ingredients,
                instructions,
                isFavourite,
                nutri,
                prepTime,
                scaling,
                servingSize,
                servings,
                servingsUnit,
                summary,
                thumb,
                title!!,
                totalTime,
                type!!,
                source,
                editable,
                mealPrep,
                comments,
                rates,
                notes,
                isCustomizable,
                isCustomized,
                mealVariants,
                blurHash
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<NetworkRecipeData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NetworkRecipeData> = Creator()
    }

}
