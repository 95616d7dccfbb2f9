/*
 * Day item for the delegate list that can be put into a Parcel so it can be passed or saved.
 */
package com.velrodor.base.ui.delegates.day

import android.os.Parcel
import android.os.Parcelable
import com.velrodor.base.ui.list.base.BaseDelegateItem
import org.joda.time.DateTime

data class UiDay(
    override val itemId: Long,
    val dayId: Long,
    val date: DateTime,
    val isSelected: Boolean
) : BaseDelegateItem, Parcelable {

    /**
     * The fields are read in the order writeToParcel wrote them; changing one order without the
     * other mixes up the values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readSerializable() as DateTime,
        parcel.readInt() != 0
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(itemId)
        out.writeLong(dayId)
        out.writeSerializable(date)
        // The Boolean is stored as an Int: 1 for true, 0 for false; any non-zero value reads back
        // as true.
        out.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UiDay> {
        override fun createFromParcel(parcel: Parcel): UiDay {
            return UiDay(parcel)
        }

        override fun newArray(size: Int): Array<UiDay?> {
            return arrayOfNulls(size)
        }
    }
}
