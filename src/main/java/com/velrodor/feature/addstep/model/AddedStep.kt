/*
 * A list item for one step with an optional heading. It can pass through a Parcel by writing its
 * five fields in declaration order.
 */
package com.velrodor.feature.addstep.model

import android.os.Parcel
import android.os.Parcelable
import com.velrodor.base.ui.list.base.BaseDelegateItem

data class AddedStep(
    override val itemId: Long = 0L,
    val number: Int = 0,
    val step: String,
    val heading: String?,
    val withAddButton: Boolean = false
) : BaseDelegateItem, Parcelable {

    /**
     * Field order must match writeToParcel. step is read with !! because it is non-null, so a
     * parcel holding null there throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(itemId)
        parcel.writeInt(number)
        parcel.writeString(step)
        parcel.writeString(heading)
        // Encoded as 1 or 0, which the constructor turns back into a Boolean with != 0.
        parcel.writeInt(if (withAddButton) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AddedStep> {
        override fun createFromParcel(parcel: Parcel): AddedStep =
            AddedStep(parcel)

        override fun newArray(size: Int): Array<AddedStep?> =
            arrayOfNulls(size)
    }
}
