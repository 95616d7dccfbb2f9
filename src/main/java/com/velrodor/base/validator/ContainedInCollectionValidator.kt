/*
 * Checks form text against a fixed set of allowed strings, and nests two other validators: one
 * rejects text that parses to the integer zero, and one requires text to equal a given password.
 * Each returns an error RString or null, and each lets empty text pass.
 */
package com.velrodor.base.validator

import com.velrodor.R
import com.velrodor.base.string.RString
import com.velrodor.base.string.toStrRes

class ContainedInCollectionValidator(private val collection: Collection<String>) : Validator {

    object NotZeroValueValidator : Validator {

        override fun validate(text: CharSequence): RString? {
            return try {
                // Text such as "0", "00" or "-0" parses to zero and gets the required-field error.
                // Any text that fails to parse, empty text included, throws and is let through by
                // the catch as no error.
                if (text.toString().toInt() == 0) R.string.error_required_field.toStrRes() else null
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun validate(text: CharSequence): RString? {
        if (text.isEmpty()) {
            return null
        }
        // Matching is exact and case-sensitive on the whole string: with the collection {"A",
        // "B"}, both "a" and " A" are rejected.
        return if (!collection.contains(text.toString())) {
            RString.res(R.string.error_field_invalid_format)
        } else {
            null
        }
    }

    class TheSamePasswordValidator(private val password: String) : Validator {

        override fun validate(text: CharSequence): RString? =
            when {
                // Empty text is not compared, so an empty confirmation passes here.
                text.isEmpty() -> null
                text != password -> RString.res(R.string.passwords_must_be_identical)
                else -> null
            }
    }
}
