package com.velrodor.feature.macrotracker

import android.os.Parcel

import com.google.android.material.datepicker.CalendarConstraints

import org.joda.time.DateTime

class FutureDateValidator : CalendarConstraints.DateValidator {
    /**
     * Only instants before now are selectable.
     */
    override fun isValid(date: Long): Boolean = DateTime.now().isAfter(date)
    /**
     * Holds no state, so nothing is written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit
    override fun describeContents(): Int = 0
}
