/*
 * Parses non-empty text as a Double and checks it against optional inclusive bounds. It returns a
 * not-a-number error, a minimum or maximum error showing the bound, or null.
 */
package com.velrodor.base.validator

import androidx.annotation.StringRes
import com.velrodor.R
import com.velrodor.base.extension.toTrimmedString
import com.velrodor.base.string.RString
import com.velrodor.base.string.ResRString
import com.velrodor.base.string.toStrRes

class NumberValueValidator(
    private val min: Double? = null,
    private val max: Double? = null,
) : Validator {

    override fun validate(text: CharSequence): RString? {
        if (text.isEmpty()) {
            return null
        }
        // Unparsable text returns early, so the bound checks only see parsed numbers.
        val value = text.toString().toDoubleOrNull() ?: return R.string.error_field_not_a_number.toStrRes()
        return when {
            // Bounds are inclusive: with min 1.0, "1" passes and "0.5" fails with the minimum
            // message.
            min != null && min > value -> buildResString(R.string.error_field_minimum_value, min)
            max != null && max < value -> buildResString(R.string.error_field_maximum_value, max)
            else -> null
        }
    }

    private fun buildResString(
        @StringRes message: Int,
        number: Double,
    ): ResRString =
        RString.res(
            message,
            number.toTrimmedString(),
        )
}
