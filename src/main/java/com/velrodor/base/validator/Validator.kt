package com.velrodor.base.validator

import com.velrodor.base.string.RString

/**
 * Implementations return null for valid text. Most also return null for empty text.
 */
interface Validator {

    /**
     * @return error message or null if no error
     */
    fun validate(text: CharSequence): RString?

    companion object {
        const val PASSWORD_MIN_LENGTH = 6
    }
}
