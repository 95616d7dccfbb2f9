/*
 * Checks that non-empty text parses as an Int or a Double, according to the chosen type, and
 * returns a not-a-number error otherwise; empty text passes.
 */
package com.velrodor.base.validator

import com.velrodor.R
import com.velrodor.base.string.RString
import com.velrodor.base.string.toStrRes

/**
 * @param type kind of number the text has to parse as
 */
class NumberValidator(private val type: Type = Type.INTEGER) : Validator {

    override fun validate(text: CharSequence): RString? =
        if (text.isEmpty()) {
            null
        } else {
            when (type) {
                Type.INTEGER -> {
                    // toIntOrNull rejects decimals and values outside the Int range, so
                    // "3000000000" and "1.5" both fail.
                    if (text.toString().toIntOrNull() != null) {
                        null
                    } else {
                        R.string.error_field_not_a_number.toStrRes()
                    }

                }
                Type.DOUBLE -> {
                    if (text.toString().toDoubleOrNull() != null) {
                        null
                    } else {
                        R.string.error_field_not_a_number.toStrRes()
                    }
                }
            }
        }

    enum class Type {
        INTEGER, DOUBLE
    }
}
