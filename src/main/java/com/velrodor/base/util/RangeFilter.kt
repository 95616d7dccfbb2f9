/*
 * An InputFilter that parses the text an edit would leave and keeps the edit only when that number
 * lies in the given range.
 */
package com.velrodor.base.util

import android.text.InputFilter
import android.text.Spanned

/**
 * Accepts an edit only if the whole resulting text is a number between min and max, inclusive.
 * Deletions always pass (the source is empty), so the field can still be cleared.
 */
class RangeFilter(private val min: Double, private val max: Double) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        // Partial input is judged as it stands: with min 10, typing "5" into an empty field gives
        // 5.0, below 10, so it is dropped; "-" alone does not parse and is dropped too.
        val value = result.toDoubleOrNull()
        // null keeps the typed text; "" drops it.
        return if (value != null && value in min..max) null else ""
    }
}
