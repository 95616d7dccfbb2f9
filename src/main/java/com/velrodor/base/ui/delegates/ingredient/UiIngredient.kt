/*
 * Holds one ingredient row for a delegate-based list, built from network recipe ingredients and
 * passed between Android components as a Parcelable. fromRecipeIngredient maps network data into
 * rows and fills in defaults for missing values. writeToParcel flattens a row, and the nested
 * Creator rebuilds it. A Parcel carries no field names, so writing and reading must walk the
 * fields in the same order, and any new field needs matching changes in both places.
 */
package com.velrodor.base.ui.delegates.ingredient

import android.os.Parcel
import android.os.Parcelable
import com.velrodor.base.datasource.model.ingredient.NetworkIngredientCategory
import com.velrodor.base.datasource.model.ingredient.Nutri
import com.velrodor.base.datasource.model.ingredient.Scaling
import com.velrodor.base.datasource.model.recipe.NetworkRecipeIngredient
import com.velrodor.base.ui.list.base.BaseDelegateItem

/**
 * Row state for one ingredient, with itemId coming from BaseDelegateItem. isNew and edited are
 * never set by fromRecipeIngredient, so they stay false for rows built there.
 */
data class UiIngredient(
        override val itemId: Long,
        val name: String,
        val amount: Float,
        val unit: String,
        val servingSize: String,
        val calories: Float,
        val netCarbs: Float,
        val fat: Float,
        val protein: Float,
        val image: String?,
        val note: String?,
        val categoryId: Long,
        val nutri: Nutri?,
        val withAddButton: Boolean = false,
        val availableUnits: List<String>,
        val categoryName: String?,
        val category: NetworkIngredientCategory?,
        val scalable: Boolean,
        val scaling: Scaling?,
        val isOptional: Boolean,
        val wasInitiallyChecked: Boolean,
        val showCheckBox: Boolean,
        val groupTitle: String? = null,
        val blurHash: String?,
        val isNew: Boolean = false,
        val edited: Boolean = false
): BaseDelegateItem, Parcelable {

    class Creator : Parcelable.Creator<UiIngredient> {
        /**
         * Reads values back in exactly the order writeToParcel wrote them. Each nullable nested
         * object is preceded by an int flag, where 0 means null. Booleans arrive as ints, and any
         * non-zero value is true.
         */
        override fun createFromParcel(parcel: Parcel): UiIngredient = parcel.run {
            UiIngredient(
                readLong(),
                readString()!!,
                readFloat(),
                readString()!!,
                readString()!!,
                readFloat(),
                readFloat(),
                readFloat(),
                readFloat(),
                readString(),
                readString(),
                readLong(),
                if (readInt() == 0) null else Nutri.CREATOR.createFromParcel(parcel),
                readInt() != 0,
                createStringArrayList()!!,
                readString(),
                if (readInt() == 0) null else NetworkIngredientCategory.CREATOR.createFromParcel(parcel),
                readInt() != 0,
                if (readInt() == 0) null else Scaling.CREATOR.createFromParcel(parcel),
                readInt() != 0,
                readInt() != 0,
                readInt() != 0,
                readString(),
                readString(),
                readInt() != 0,
                readInt() != 0,
            )
        }

        /**
         * Array factory required by Parcelable.Creator, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<UiIngredient?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for a Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UiIngredient> = Creator()

        /**
         * Maps network ingredients one to one and keeps their order, so an empty list gives an
         * empty list. Only the last row gets withAddButton. isOptional and wasInitiallyChecked
         * both start from the network isOptional flag and default to false.
         */
        fun fromRecipeIngredient(
                network: List<NetworkRecipeIngredient>,
                showCheckBox: Boolean
        ): List<UiIngredient> =
                network.mapIndexed { index, ingredient ->
                    val isChecked = ingredient.isOptional ?: false
                    // Missing scaling falls back to amount 1f and an empty unit, so servingSize
                    // reads "1.0 ", while baseAmount 2.5 with baseUnit "cup" reads "2.5 cup". unit
                    // prefers the ingredient's own unit over the scaling base unit. A missing
                    // category gives categoryId 56, and a present one is rebuilt with the row's
                    // index as its third argument.
                    UiIngredient(
                            itemId = ingredient.id.toLong(),
                            name = ingredient.name,
                            amount = ingredient.scaling?.baseAmount ?: 1f,
                            unit = ingredient.unit ?: ingredient.scaling?.baseUnit ?: "",
                            servingSize = "${ingredient.scaling?.baseAmount ?: 1f} ${ingredient.scaling?.baseUnit ?: ""}",
                            calories = ingredient.nutri?.calories ?: 0f,
                            netCarbs = ingredient.nutri?.netCarbs ?: 0f,
                            fat = ingredient.nutri?.fat ?: 0f,
                            protein = ingredient.nutri?.protein ?: 0f,
                            image = ingredient.image,
                            note = ingredient.notes,
                            categoryId = ingredient.category?.id ?: 56,
                            nutri = ingredient.nutri,
                            withAddButton = network.lastIndex == index,
                            availableUnits = ingredient.scaling?.availableUnits ?: listOf(),
                            categoryName = ingredient.category?.name,
                            category = ingredient.category?.let { NetworkIngredientCategory(it.id, it.name, index, "", false, it.coverImage) },
                            scalable = ingredient.scalable ?: false,
                            scaling = ingredient.scaling,
                            isOptional =  isChecked,
                            wasInitiallyChecked =  isChecked,
                            showCheckBox = showCheckBox,
                            groupTitle = ingredient.heading,
                            blurHash = ingredient.blurHash
                    )
                }
    }

    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeLong(itemId)
        writeString(name)
        writeFloat(amount)
        writeString(unit)
        writeString(servingSize)
        writeFloat(calories)
        writeFloat(netCarbs)
        writeFloat(fat)
        writeFloat(protein)
        writeString(image)
        writeString(note)
        writeLong(categoryId)
        // Each nested nullable object is written as a 0 or 1 flag, followed by the object's own
        // parcel data only when it is present.
        if (nutri == null)
            writeInt(0)
        else {
            writeInt(1)
            nutri.writeToParcel(parcel, flags)
        }
        writeInt(if (withAddButton) 1 else 0)
        // availableUnits is written as a string list so the reader's createStringArrayList can
        // restore it.
        writeStringList(availableUnits)
        writeString(categoryName)
        if (category == null)
            writeInt(0)
        else {
            writeInt(1)
            category.writeToParcel(parcel, flags)
        }
        writeInt(if (scalable) 1 else 0)
        if (scaling == null)
            writeInt(0)
        else {
            writeInt(1)
            scaling.writeToParcel(parcel, flags)
        }
        writeInt(if (isOptional) 1 else 0)
        writeInt(if (wasInitiallyChecked) 1 else 0)
        writeInt(if (showCheckBox) 1 else 0)
        writeString(groupTitle)
        writeString(blurHash)
        writeInt(if (isNew) 1 else 0)
        writeInt(if (edited) 1 else 0)
    }
}
