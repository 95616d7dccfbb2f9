package com.velrodor.feature.addingredient.model

import android.os.Parcel
import android.os.Parcelable
import com.velrodor.base.datasource.model.ingredient.NetworkIngredientCategory
import com.velrodor.base.datasource.model.ingredient.Nutri
import com.velrodor.base.datasource.model.ingredient.Scaling
import com.velrodor.base.ui.delegates.ingredient.UiSimpleIngredient

/**
 * Describes the arguments that may be provided to the Add Ingredient flow.
 */
sealed class AddIngredientArgs : Parcelable {

    /**
     * These members are shared by every context, so callers can read them without checking which
     * subtype they hold.
     */
    abstract val ingredientId: Long?
    abstract val units: List<String>
    abstract val categoryName: String?
    abstract val category: NetworkIngredientCategory?
    abstract val isOptional: Boolean

    abstract val isCustomizationContext: Boolean

    /**
     * Args for showing the Add Ingredient flow in a recipe context.
     */
    data class AddRecipeContext(
        /** The ID of the ingredient. */
        override val ingredientId: Long?,
        /** The name to use for the ingredient. */
        val name: String,
        /** The amount of the ingredient to use. */
        val amount: Float?,
        /** The type of scaling the ingredient uses, if any are available. */
        val scaling: Scaling?,
        /** The nutrient values for the ingredient, if available. */
        val nutri: Nutri?,
        /** Whether the ingredient should be scalable. */
        val scalable: Boolean,
        /** The URL for the image of the ingredient, if available. */
        val image: String?,
        /** The title for the group that the ingredient should be added under, if applicable. */
        val groupTitle: String? = null,
        /** The id of the ingredient that should be replaced by this ingredient, if applicable. */
        val replaceIngredientId: Long?,
        /** The list of all available measures that the ingredient supports. */
        override val units: List<String>,
        /** The name of the category of the ingredient. */
        override val categoryName: String?,
        /** The category of the ingredient. */
        override val category: NetworkIngredientCategory?,
        /** Whether the ingredient is marked as optional. */
        override val isOptional: Boolean,
        /** Whether the ingredient is a customization. */
        override val isCustomizationContext: Boolean
    ) : AddIngredientArgs() {

        companion object {

            /**
             * Creates and returns a new [AddRecipeContext] instance with [item] as its
             * base ingredient for all of the underlying fields.
             */
            fun create(item: UiSimpleIngredient): AddRecipeContext {
                // The category is always non-null here, even when item has no category data.
                // groupTitle, image and replaceIngredientId always start as null, and
                // isCustomizationContext always starts as false.
                return AddRecipeContext(
                    ingredientId = item.itemId,
                    name = item.name,
                    amount = item.amount,
                    scaling = item.scaling,
                    replaceIngredientId = null,
                    groupTitle = null,
                    image = null,
                    nutri = item.nutri,
                    scalable = item.scalable ?: false,
                    units = item.units,
                    categoryName = item.categoryName,
                    category = NetworkIngredientCategory(
                        id = item.categoryId ?: 56,
                        title = item.categoryName ?: "",
                        position = item.categoryId?.toInt() ?: 56,
                        slug = "",
                        status = false,
                        coverImage = item.categoryImageUrl
                    ),
                    isOptional = item.isOptional ?: false,
                    isCustomizationContext = false
                )
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<AddRecipeContext> {
                override fun createFromParcel(parcel: Parcel): AddRecipeContext {
                    return AddRecipeContext(parcel)
                }

                // Slots start as null, which the platform fills as it reads elements.
                override fun newArray(size: Int): Array<AddRecipeContext?> {
                    return arrayOfNulls(size)
                }
            }

        }

        /**
         * Parcel fields are positional, so this reads them in exactly the order writeToParcel
         * writes them. Adding, removing or reordering a field on one side without the other shifts
         * every later read. A null string in the parcel for name or units fails the non-null
         * assertion with a NullPointerException.
         */
        constructor(parcel: Parcel) : this(
            ingredientId = if (parcel.readInt() == 0) null else parcel.readLong(),
            name = parcel.readString()!!,
            amount = if (parcel.readInt() == 0) null else parcel.readFloat(),
            scaling = if (parcel.readInt() == 0) null else Scaling.CREATOR.createFromParcel(
                parcel
            ),
            nutri = if (parcel.readInt() == 0) null else Nutri.CREATOR.createFromParcel(parcel),
            scalable = parcel.readInt() != 0,
            image = parcel.readString(),
            groupTitle = parcel.readString(),
            replaceIngredientId = if (parcel.readInt() == 0) null else parcel.readLong(),
            units = parcel.createStringArrayList()!!,
            categoryName = parcel.readString(),
            category = if (parcel.readInt() != 0) NetworkIngredientCategory.CREATOR.createFromParcel(
                parcel
            ) else null,
            isOptional = parcel.readInt() != 0,
            isCustomizationContext = parcel.readInt() != 0
        )

        /**
         * Each nullable field is written as an int presence flag (0 = null, 1 = present), followed
         * by the value only when present. The parcel constructor checks the same flag before
         * reading.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (ingredientId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(ingredientId)
            }
            parcel.writeString(name)
            if (amount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(amount)
            }
            if (scaling == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                scaling.writeToParcel(parcel, flags)
            }
            if (nutri == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                nutri.writeToParcel(parcel, flags)
            }
            // Booleans are stored as ints, 1 for true and 0 for false. The reader treats any
            // non-zero value as true.
            parcel.writeInt(if (scalable) 1 else 0)
            parcel.writeString(image)
            parcel.writeString(groupTitle)
            if (replaceIngredientId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(replaceIngredientId)
            }
            // The list is written with its length first, and createStringArrayList rebuilds it
            // from that. A null list written here would fail the reader's non-null assertion.
            parcel.writeStringList(units)
            parcel.writeString(categoryName)
            if (category == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                category.writeToParcel(parcel, flags)
            }
            parcel.writeInt(if (isOptional) 1 else 0)
            parcel.writeInt(if (isCustomizationContext) 1 else 0)
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

    }

    /**
     * Args for showing the Add Ingredient flow in a food context.
     */
    data class AddFoodContext(
        /** The ID of the ingredient. */
        override val ingredientId: Long?,
        /** The name to use for the ingredient. */
        val name: String,
        /** The amount of the ingredient to use. */
        val amount: Float?,
        /** The type of scaling the ingredient uses, if any are available. */
        val scaling: Scaling?,
        /** The nutrient values for the ingredient, if available. */
        val nutri: Nutri?,
        /** Whether the ingredient should be scalable. */
        val scalable: Boolean,
        /** The URL for the image of the ingredient, if available. */
        val image: String?,
        /** The list of all available measures that the ingredient supports. */
        override val units: List<String>,
        /** The name of the category of the ingredient. */
        override val categoryName: String?,
        /** The category of the ingredient. */
        override val category: NetworkIngredientCategory?,
        /** Whether the ingredient is marked as optional. */
        override val isOptional: Boolean,
        /** Whether the ingredient is a customization. */
        override val isCustomizationContext: Boolean
    ) : AddIngredientArgs() {

        companion object {

            /**
             * Creates and returns a new [AddFoodContext] instance with [item] as its
             * base ingredient for all of the underlying fields.
             */
            fun create(item: UiSimpleIngredient): AddFoodContext {
                // The category is always built non-null here, with the same fallback of 56 for a
                // missing categoryId. image always starts null and isCustomizationContext always
                // starts false.
                return AddFoodContext(
                    ingredientId = item.itemId,
                    name = item.name,
                    amount = item.amount,
                    scaling = item.scaling,
                    image = null,
                    nutri = item.nutri,
                    scalable = item.scalable ?: false,
                    units = item.units,
                    categoryName = item.categoryName,
                    category = NetworkIngredientCategory(
                        id = item.categoryId ?: 56,
                        title = item.categoryName ?: "",
                        position = item.categoryId?.toInt() ?: 56,
                        slug = "",
                        status = false,
                        coverImage = item.categoryImageUrl
                    ),
                    isOptional = item.isOptional ?: false,
                    isCustomizationContext = false
                )
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<AddFoodContext> {
                override fun createFromParcel(parcel: Parcel): AddFoodContext {
                    return AddFoodContext(parcel)
                }

                override fun newArray(size: Int): Array<AddFoodContext?> {
                    return arrayOfNulls(size)
                }
            }

        }

        /**
         * This layout has no groupTitle or replaceIngredientId, so units follows image directly.
         * An AddFoodContext parcel cannot be read by the AddRecipeContext constructor, or the
         * reverse.
         */
        constructor(parcel: Parcel) : this(
            ingredientId = if (parcel.readInt() == 0) null else parcel.readLong(),
            name = parcel.readString()!!,
            amount = if (parcel.readInt() == 0) null else parcel.readFloat(),
            scaling = if (parcel.readInt() == 0) null else Scaling.CREATOR.createFromParcel(
                parcel
            ),
            nutri = if (parcel.readInt() == 0) null else Nutri.CREATOR.createFromParcel(parcel),
            scalable = parcel.readInt() != 0,
            image = parcel.readString(),
            units = parcel.createStringArrayList()!!,
            categoryName = parcel.readString(),
            category = if (parcel.readInt() != 0) NetworkIngredientCategory.CREATOR.createFromParcel(
                parcel
            ) else null,
            isOptional = parcel.readInt() != 0,
            isCustomizationContext = parcel.readInt() != 0
        )

        /**
         * The write order must stay in step with the parcel constructor above. It matches
         * AddRecipeContext's order without the groupTitle and replaceIngredientId slots.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (ingredientId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(ingredientId)
            }
            parcel.writeString(name)
            if (amount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(amount)
            }
            if (scaling == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                scaling.writeToParcel(parcel, flags)
            }
            if (nutri == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                nutri.writeToParcel(parcel, flags)
            }
            parcel.writeInt(if (scalable) 1 else 0)
            parcel.writeString(image)
            parcel.writeStringList(units)
            parcel.writeString(categoryName)
            if (category == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                category.writeToParcel(parcel, flags)
            }
            parcel.writeInt(if (isOptional) 1 else 0)
            parcel.writeInt(if (isCustomizationContext) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

    }

}
