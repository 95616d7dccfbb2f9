/*
 * Wraps per-field validations either as a whole-form result that carries an overall validity flag,
 * or as a single-field result without one.
 */
package com.velrodor.base.validator

sealed class FormValidationResult<E : Enum<E>> {

    abstract val validations: List<FormValidation<E>>

    data class Form<E : Enum<E>>(
        override val validations: List<FormValidation<E>>,
        val areValid: Boolean,
    ) : FormValidationResult<E>()

    data class Single<E : Enum<E>>(
        override val validations: List<FormValidation<E>>,
    ) : FormValidationResult<E>()
}
