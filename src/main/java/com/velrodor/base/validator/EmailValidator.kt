/*
 * Flags non-empty text that the Android email-address pattern does not fully match; empty text
 * returns null, so emptiness must be caught elsewhere.
 */
package com.velrodor.base.validator

import android.util.Patterns
import com.velrodor.R
import com.velrodor.base.string.RString
import com.velrodor.base.string.toStrRes

object EmailValidator : Validator {

    override fun validate(text: CharSequence): RString? =
        if (text.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
            R.string.error_wrong_email.toStrRes()
        } else {
            null
        }
}
