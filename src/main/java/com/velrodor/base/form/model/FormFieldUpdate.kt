/*
 * Pairs one enum-identified form field with its new string value.
 */
package com.velrodor.base.form.model

data class FormFieldUpdate<E : Enum<E>> (
	val field: E,
	val value: String,
)
