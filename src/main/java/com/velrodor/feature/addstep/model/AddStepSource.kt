/*
 * A Parcelable sealed hierarchy that says whether a step is being added, optionally under a group
 * title, or edited from an existing step. Each subclass has its own CREATOR, so a parcel can only
 * be read back through its concrete type; writeParcelable in AddStepResult does this by recording
 * the class name.
 */
package com.velrodor.feature.addstep.model

import android.os.Parcel
import android.os.Parcelable

sealed class AddStepSource : Parcelable {
    data class Adding(val groupTitle: String?) : AddStepSource() {

        /**
         * readString may return null, which round-trips a null groupTitle written by writeString.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(groupTitle)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Adding> {
            override fun createFromParcel(parcel: Parcel): Adding =
                Adding(parcel)

            override fun newArray(size: Int): Array<Adding?> =
                arrayOfNulls(size)
        }
    }

    data class Editing(val step: AddedStep) : AddStepSource() {

        /**
         * Reads the wrapped step inline, in the same field order that AddedStep.writeToParcel
         * used.
         */
        constructor(parcel: Parcel) : this(
            AddedStep.CREATOR.createFromParcel(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            step.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Editing> {
            override fun createFromParcel(parcel: Parcel): Editing =
                Editing(parcel)

            override fun newArray(size: Int): Array<Editing?> =
                arrayOfNulls(size)
        }

    }
}
