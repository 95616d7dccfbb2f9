/*
 * An InputFilter that rebuilds the text an edit would leave and refuses the edit when that text
 * does not match the given pattern.
 */
package com.velrodor.base.util

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 * Accepts an edit only if the whole resulting text matches the pattern, e.g. at most a given
 * number of digits before and after the decimal point. Deletions always pass (the source is
 * empty).
 */
class DecimalDigitsInputFilter(private val pattern: Pattern) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Splices the new characters over dest's replaced range: dest "12.5", dstart 4, dend 4 and
        // source "3" give "12.53", which is then tested.
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        // null keeps the typed text; "" drops it.
        return if (pattern.matcher(result).matches()) null else ""
    }
}
