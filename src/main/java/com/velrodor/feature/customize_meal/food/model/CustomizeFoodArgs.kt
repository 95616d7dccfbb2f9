/*
 * Holds the arguments for a food customization screen in three cases: customizing an existing
 * food, editing one, or creating a new one. Companion `create` factories flatten recipe, meal or
 * UI recipe models into plain fields, turning missing strings into empty strings and missing
 * nutrition into `Nutri.empty()`. Each case writes its fields to a `Parcel` in `writeToParcel` and
 * reads them back in the same order in its `Parcel` constructor, which its `CREATOR` calls. Reader
 * and writer must change together, because a shifted field corrupts every field after it.
 */
package com.velrodor.feature.customize_meal.food.model

import android.os.Parcel
import android.os.Parcelable
import com.velrodor.base.datasource.model.ingredient.Nutri
import com.velrodor.base.datasource.model.meal.NetworkMealData
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.base.util.navigation.NavigationContext

/**
 * Every subclass must supply these two values, so code holding only the base type can read them
 * without checking which case it has.
 */
sealed class CustomizeFoodArgs : Parcelable {
    abstract val navigationContext: NavigationContext
    abstract val browsingContext: Boolean

    data class CustomizeFoodContext(
        val id: Long,
        val name: String,
        val amount: String,
        val servingSize: String,
        val units: List<String>,
        val baseUnit: String,
        val nutri: Nutri,
        val imageUrl: String?,
        val isCustomized: Boolean?,
        val editable: Boolean?,
        val source: String?,
        override val navigationContext: NavigationContext,
        override val browsingContext: Boolean
    ) : CustomizeFoodArgs() {
        /**
         * Reads fields in exactly the order `writeToParcel` writes them. `name`, `amount`,
         * `servingSize`, `baseUnit`, the unit list and the navigation context are asserted
         * non-null with `!!`, so a parcel holding null in any of those slots throws here instead
         * of producing an object.
         */
        constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.createStringArrayList()!!,
            parcel.readString()!!,
            Nutri.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            // A presence flag precedes each nullable Boolean value
            parcel.readInt().let { flag ->
                if (flag == 0) null else (parcel.readInt() != 0)
            },
            parcel.readInt().let { flag ->
                if (flag == 0) null else (parcel.readInt() != 0)
            },
            parcel.readString(),
            parcel.readParcelable(CustomizeFoodContext::class.java.classLoader)!!,
            parcel.readInt() != 0,
        )

        companion object {
            // `@JvmField` exposes `CREATOR` as a static field, which is where the Android
            // framework looks for it when recreating the object from a parcel.
            @JvmField
            val CREATOR: Parcelable.Creator<CustomizeFoodContext> =
                object : Parcelable.Creator<CustomizeFoodContext> {
                    override fun createFromParcel(parcel: Parcel) = CustomizeFoodContext(parcel)
                    // Used by the framework when unparcelling arrays; slots start as null.
                    override fun newArray(size: Int) = arrayOfNulls<CustomizeFoodContext>(size)
                }

            // Maps a network recipe, using its servings count as the amount. A missing scaling
            // block gives an empty unit list, and a missing custom scale gives an empty base unit.
            // The result is typed as the base class.
            fun create(
                recipe: NetworkRecipeData,
                navigationContext: NavigationContext,
                browsingContext: Boolean
            ): CustomizeFoodArgs = CustomizeFoodContext(
                id = recipe.id,
                name = recipe.title,
                amount = recipe.servings.toString(),
                servingSize = recipe.servingSize ?: "",
                units = recipe.scaling?.availableUnits ?: listOf(),
                baseUnit = recipe.customScale?.unit ?: "",
                nutri = recipe.nutri ?: Nutri.empty(),
                imageUrl = recipe.image,
                isCustomized = recipe.isCustomized,
                editable = recipe.editable,
                source = recipe.source,
                navigationContext = navigationContext,
                browsingContext = browsingContext
            )

            // Unlike the recipe overload, this reads `scaling` and `customScale` without safe
            // calls, so only their inner fields may be null. A custom scale amount of 1.5 becomes
            // "1.5", and a null amount becomes "".
            fun create(
                recipe: NetworkMealData,
                navigationContext: NavigationContext,
                browsingContext: Boolean
            ): CustomizeFoodArgs = CustomizeFoodContext(
                id = recipe.recipeId,
                name = recipe.title,
                amount = recipe.customScale.amount?.toString() ?: "",
                servingSize = recipe.servingSize ?: "",
                units = recipe.scaling.availableUnits ?: listOf(),
                baseUnit = recipe.customScale.unit ?: "",
                nutri = recipe.nutri ?: Nutri.empty(),
                imageUrl = recipe.image,
                isCustomized = recipe.isCustomized,
                editable = recipe.editable,
                source = recipe.source,
                navigationContext = navigationContext,
                browsingContext = browsingContext
            )
        }
        /**
         * Field order here is the wire format that the `Parcel` constructor above reads.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeLong(id)
                writeString(name)
                writeString(amount)
                writeString(servingSize)
                // Pairs with `createStringArrayList` in the constructor, which rebuilds the list
                // as an `ArrayList`.
                writeStringList(units)
                writeString(baseUnit)
                // `Nutri` is written inline without a class name, so the reader must call
                // `Nutri.CREATOR.createFromParcel` at this same position rather than
                // `readParcelable`.
                nutri.writeToParcel(parcel, flags)
                writeString(imageUrl)
                // Encodes a nullable Boolean as null → 0, true → 1 then 1, false → 1 then 0. The
                // reader takes the second int only when the first is nonzero.
                if (isCustomized == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (isCustomized) 1 else 0)
                }
                if (editable == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (editable) 1 else 0)
                }
                writeString(source)
                // Writes the class name before the contents, which lets `readParcelable` find the
                // right `CREATOR` for whatever `NavigationContext` type this is.
                writeParcelable(navigationContext, flags)
                writeInt(if (browsingContext) 1 else 0)
            }
        }

        /**
         * Zero declares that the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Same fields and parcel layout as `CustomizeFoodContext`, except that `amount` may be null.
     */
    data class EditFoodContext(
        val id: Long,
        val name: String,
        val amount: String?,
        val servingSize: String,
        val units: List<String>,
        val baseUnit: String,
        val nutri: Nutri,
        val imageUrl: String?,
        val isCustomized: Boolean?,
        val editable: Boolean?,
        val source: String?,
        override val navigationContext: NavigationContext,
        override val browsingContext: Boolean
    ) : CustomizeFoodArgs() {
        /**
         * `amount` is read without `!!`, so a null written by `writeString` comes back as null
         * instead of throwing.
         */
        constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.createStringArrayList()!!,
            parcel.readString()!!,
            Nutri.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            // A presence flag precedes each nullable Boolean value
            parcel.readInt().let { flag ->
                if (flag == 0) null else (parcel.readInt() != 0)
            },
            parcel.readInt().let { flag ->
                if (flag == 0) null else (parcel.readInt() != 0)
            },
            parcel.readString(),
            parcel.readParcelable(EditFoodContext::class.java.classLoader)!!,
            parcel.readInt() != 0,
        )

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EditFoodContext> =
                object : Parcelable.Creator<EditFoodContext> {
                    override fun createFromParcel(parcel: Parcel) = EditFoodContext(parcel)
                    override fun newArray(size: Int) = arrayOfNulls<EditFoodContext>(size)
                }

            // Returns the concrete `EditFoodContext` type, whereas the `CustomizeFoodContext`
            // factories return the base type.
            fun create(
                recipe: NetworkRecipeData,
                navigationContext: NavigationContext,
                browsingContext: Boolean
            ) = EditFoodContext(
                id = recipe.id,
                name = recipe.title,
                amount = recipe.servings.toString(),
                servingSize = recipe.servingSize ?: "",
                units = recipe.scaling?.availableUnits ?: listOf(),
                baseUnit = recipe.customScale?.unit ?: "",
                nutri = recipe.nutri ?: Nutri.empty(),
                imageUrl = recipe.image,
                isCustomized = recipe.isCustomized,
                editable = recipe.editable,
                source = recipe.source,
                navigationContext = navigationContext,
                browsingContext = browsingContext
            )

            // A UI recipe carries a single unit, so that unit is both the only choice and the base
            // unit. A missing amount defaults to "1", not "", and nutrition is converted with
            // `Nutri.fromUiNutrition`.
            fun create(
                recipe: UiShortRecipe,
                navigationContext: NavigationContext,
                browsingContext: Boolean
            ) = EditFoodContext(
                id = recipe.itemId,
                name = recipe.title,
                amount = recipe.amount?.toString() ?: "1",
                servingSize = recipe.servingSize ?: "",
                units = listOf(recipe.unit),
                baseUnit = recipe.unit,
                nutri = Nutri.fromUiNutrition(recipe.nutrition),
                imageUrl = recipe.thumbnail,
                isCustomized = recipe.isCustomized,
                editable = recipe.editable,
                source = recipe.source,
                navigationContext = navigationContext,
                browsingContext = browsingContext
            )


            // Same mapping as the meal factory of `CustomizeFoodContext`. For example, a null
            // custom scale unit gives an empty base unit, and a null unit list gives an empty
            // list.
            fun create(
                recipe: NetworkMealData,
                navigationContext: NavigationContext,
                browsingContext: Boolean
            ) = EditFoodContext(
                id = recipe.recipeId,
                name = recipe.title,
                amount = recipe.customScale.amount?.toString() ?: "",
                servingSize = recipe.servingSize ?: "",
                units = recipe.scaling.availableUnits ?: listOf(),
                baseUnit = recipe.customScale.unit ?: "",
                nutri = recipe.nutri ?: Nutri.empty(),
                imageUrl = recipe.image,
                isCustomized = recipe.isCustomized,
                editable = recipe.editable,
                source = recipe.source,
                navigationContext = navigationContext,
                browsingContext = browsingContext
            )
        }

        /**
         * Must stay in step with the `Parcel` constructor of this class. The nullable `amount`
         * goes through `writeString`, which accepts null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeLong(id)
                writeString(name)
                writeString(amount)
                writeString(servingSize)
                writeStringList(units)
                writeString(baseUnit)
                nutri.writeToParcel(parcel, flags)
                writeString(imageUrl)
                // Same presence-flag encoding as in `CustomizeFoodContext`: two ints when a value
                // is present, one when it is null.
                if (isCustomized == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (isCustomized) 1 else 0)
                }
                if (editable == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (editable) 1 else 0)
                }
                writeString(source)
                writeParcelable(navigationContext, flags)
                writeInt(if (browsingContext) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Carries no food data, only the shared navigation values and an optional barcode.
     */
    data class CreateFoodContext(
        override val navigationContext: NavigationContext,
        override val browsingContext: Boolean,
        val barcode: String?
    ) : CustomizeFoodArgs() {

        /**
         * The navigation context comes first here, whereas it comes near the end in the other two
         * cases. Each class reads only its own layout, so the orders need not match each other.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable(CreateFoodContext::class.java.classLoader)!!,
            parcel.readInt() != 0,
            parcel.readString(),
        )

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CreateFoodContext> =
                object : Parcelable.Creator<CreateFoodContext> {
                    override fun createFromParcel(parcel: Parcel) = CreateFoodContext(parcel)
                    override fun newArray(size: Int) = arrayOfNulls<CreateFoodContext>(size)
                }

            // Returns the base type so callers can treat it like the other cases.
            fun create(
                navigationContext: NavigationContext,
                browsingContext: Boolean,
                barcode: String?
            ): CustomizeFoodArgs = CreateFoodContext(navigationContext, browsingContext, barcode)
        }

        /**
         * Writes navigation context, flag, then barcode, the order the constructor above reads
         * them. A null barcode is written and read back as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(navigationContext, flags)
            parcel.writeInt(if (browsingContext) 1 else 0)
            parcel.writeString(barcode)
        }

        /**
         * Zero declares that the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }
    }
}
