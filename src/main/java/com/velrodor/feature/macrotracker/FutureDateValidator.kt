/*
 * Date-picker validator accepting only instants strictly before now, read afresh on each check;
 * having no state, it parcels nothing and CREATOR just builds a new one.
 */
package com.velrodor.feature.macrotracker

import android.os.Parcel
import android.os.Parcelable

import com.google.android.material.datepicker.CalendarConstraints

import org.joda.time.DateTime

class FutureDateValidator : CalendarConstraints.DateValidator {
    /**
     * Strict comparison: a date equal to the current millisecond is rejected.
     */
    override fun isValid(date: Long): Boolean = DateTime.now().isAfter(date)
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FutureDateValidator> {
        override fun createFromParcel(parcel: Parcel) = FutureDateValidator()

        override fun newArray(size: Int) = arrayOfNulls<FutureDateValidator?>(size)
    }
}
