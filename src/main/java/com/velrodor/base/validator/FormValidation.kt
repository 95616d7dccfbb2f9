/*
 * Pairs one form input, named by an enum constant, with its error, where null means valid.
 */
package com.velrodor.base.validator

import com.velrodor.base.string.RString

data class FormValidation<E : Enum<*>>(
    val input: E,
    val error: RString?,
)
