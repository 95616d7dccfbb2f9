package com.velrodor.base.util.input

import android.text.InputFilter
import android.text.Spanned

class LineNumberedInputFilter(initialValue: Int = 0) : InputFilter {

    /**
     * The first inserted line gets initialValue + 1, so 0 yields "1. ".
     */
    private var currentValue = initialValue + 1

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        // Deleting back over a numbered line start gives its number back
        if ((source == null || source.isEmpty()) && start == 0 && end == 0 && dest.isLnWithNumber())
            currentValue--.also { return "" }

        // Each new line is prefixed with the next number
        return if (source == "\n") {
            "\n" + currentValue++ + ". "
        } else {
            source ?: ""
        }
    }

    // True when the text ends with a line break followed by a digit
    private fun Spanned?.isLnWithNumber() = try {
        val regex = Regex("\n[0-9]")
        // Only the last two characters are tested; text shorter than two characters throws here
        // and yields false.
        this?.subSequence(this.length - 2, this.length)?.matches(regex) == true
    } catch (e: Exception) {
        false
    }
}
