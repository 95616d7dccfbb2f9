/*
 * Accepts letters and whitespace and cuts new input at its first other character.
 */
package com.velrodor.base.util

import android.text.InputFilter
import android.text.Spanned

class NoSpecialCharacterFilter : InputFilter {
    override fun filter(source: CharSequence, p1: Int, p2: Int, p3: Spanned?, p4: Int, p5: Int): CharSequence? {
        for (i in 0..source.count() - 1) {
            if (!(Character.isLetter(source[i]) || source[i].isWhitespace())) {
                // "ab1c" keeps "ab"; returning null accepts the source unchanged.
                return source.subSequence(0,i)
            }
        }
        return null
    }
}
