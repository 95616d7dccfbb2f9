/*
 * Carries a button title and an optional URL through Android Parcels, and a hand-written Creator
 * rebuilds it.
 */
package com.velrodor.base.ui.delegates.recipes

import android.os.Parcel
import android.os.Parcelable

data class DialogButton(val title: String, val url: String?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The title is written first and the url second, and createFromParcel reads them back in
        // that same order.
        with(dest) {
            writeString(title)
            writeString(url)
        }
    }

    class Creator : Parcelable.Creator<DialogButton> {

        /**
         * The title was written non-null, so it is asserted with !!, while the url may come back
         * null.
         */
        override fun createFromParcel(source: Parcel): DialogButton =
            DialogButton(source.readString()!!, source.readString())

        override fun newArray(size: Int): Array<DialogButton?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DialogButton> = Creator()
    }
}
