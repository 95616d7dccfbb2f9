/*
 * Flags text that is empty or only whitespace with the required-field error; any other text
 * passes.
 */
package com.velrodor.base.validator

import com.velrodor.R
import com.velrodor.base.string.RString
import com.velrodor.base.string.toStrRes

object RequiredValidator : Validator {

    override fun validate(text: CharSequence): RString? {
        return if (text.isBlank()) {
            R.string.error_required_field.toStrRes()
        } else {
            null
        }
    }
}
