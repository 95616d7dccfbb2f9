/*
 * Rejects non-empty text that is shorter than min or longer than max, where either bound is
 * optional. It returns a message chosen by plural form, with the bound as its argument; empty text
 * passes.
 */
package com.velrodor.base.validator

import com.velrodor.R
import com.velrodor.base.string.RString
import com.velrodor.base.util.plural.PluralUtil

/**
 * @param min String minimum length
 * @param max String maximum length
 */
class LengthValidator(
    private val min: Int? = null,
    private val max: Int? = null,
) : Validator {

    override fun validate(text: CharSequence): RString? {
        return if (text.isNotEmpty()) {
            when {
                // The minimum is checked first; with min 6, a 3-character text returns the
                // too-short message formatted with 6.
                min != null && text.length < min -> {
                    val textId = getMinPlural(min)
                    RString.res(textId, min)
                }
                max != null && text.length > max -> {
                    val textId = getMaxPlural(max)
                    RString.res(textId, max)
                }
                else -> null
            }
        } else {
            null
        }
    }

    private fun getMinPlural(number: Int): Int {
        // Two of the three choices passed are the same many-form string, so only two distinct
        // too-short messages can result.
        return PluralUtil().applyPlurals(
            number,
            R.string.error_field_too_short_one,
            R.string.error_field_too_short_many,
            R.string.error_field_too_short_many,
        )
    }

    private fun getMaxPlural(number: Int): Int {
        return PluralUtil().applyPlurals(
            number,
            R.string.error_field_too_long_one,
            R.string.error_field_too_long_few,
            R.string.error_field_too_long_many,
        )
    }
}
