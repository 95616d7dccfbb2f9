/*
 * Bundles a step with the source that produced it so both can pass through a Parcel; the step is
 * written inline and the source as a nested parcelable.
 */
package com.velrodor.feature.addstep.model

import android.os.Parcel
import android.os.Parcelable

data class AddStepResult(
    val step: AddedStep,
    val source: AddStepSource
) : Parcelable {

    /**
     * Reads must mirror writeToParcel: the step fields come first, then the source; the !! throws
     * if the parcel held a null source.
     */
    constructor(parcel: Parcel) : this(
        AddedStep.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(AddStepResult::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        step.writeToParcel(parcel, flags)
        parcel.writeParcelable(source, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AddStepResult> {
        override fun createFromParcel(parcel: Parcel): AddStepResult =
            AddStepResult(parcel)

        override fun newArray(size: Int): Array<AddStepResult?> =
            arrayOfNulls(size)
    }
}
