/*
 * Represents one meal row in a delegate-driven list, with its nutrition values, display flags and
 * optional variant, and lets it travel through an Android Parcel. writeToParcel and CREATOR form a
 * matched pair that encodes the fields in constructor order. Booleans travel as 0/1 ints, and
 * nullable numbers are preceded by a presence flag. Any change to a field must be made identically
 * in both.
 */
package com.velrodor.base.ui.delegates.meal

import android.os.Parcel
import android.os.Parcelable

import com.velrodor.base.ui.list.base.BaseDelegateItem

/**
 * numberOfServingsMultiplier and the three flags after it have defaults, so callers may omit them,
 * but variantId and blurHash must always be passed even though they are nullable.
 */
data class UiMeal(
    override val itemId: Long,
    val name: String,
    val servingSize: String?,
    val imageUrl: String?,
    val calories: Int,
    val netCarbs: Float,
    val fat: Float,
    val protein: Float,
    val isLeftover: Boolean,
    val source: String,
    val editable: Boolean,
    val unit: String,
    val amount: Float?,
    val isCustomized: Boolean,
    val numberOfServingsMultiplier: Float? = null,
    val isLast: Boolean = false,
    val isDeletable: Boolean = true,
    val isForGroup: Boolean = false,
    val variantId: Long?,
    val blurHash: String?
) : BaseDelegateItem, Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiMeal> {
            override fun createFromParcel(parcel: Parcel): UiMeal {
                // The reads mirror writeToParcel exactly: a null amount reads flag 0 and skips
                // readFloat. A set variantId of 7 reads flag 1, then readLong gives 7. The !!
                // calls hold because name, source and unit are non-null when written.
                return UiMeal(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<UiMeal?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(itemId)
        parcel.writeString(name)
        parcel.writeString(servingSize)
        parcel.writeString(imageUrl)
        parcel.writeInt(calories)
        parcel.writeFloat(netCarbs)
        parcel.writeFloat(fat)
        parcel.writeFloat(protein)
        parcel.writeInt(if (isLeftover) 1 else 0)
        parcel.writeString(source)
        parcel.writeInt(if (editable) 1 else 0)
        parcel.writeString(unit)
        // The 0/1 flag tells the reader whether a float follows.
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(amount)
        }
        parcel.writeInt(if (isCustomized) 1 else 0)
        if (numberOfServingsMultiplier == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(numberOfServingsMultiplier)
        }
        parcel.writeInt(if (isLast) 1 else 0)
        parcel.writeInt(if (isDeletable) 1 else 0)
        parcel.writeInt(if (isForGroup) 1 else 0)

        if (variantId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)

            parcel.writeLong(variantId)
        }

        // blurHash is nullable and written last, so readString returns null for it directly.
        parcel.writeString(blurHash)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0
}
