/*
 * Batches field updates under a single FormUpdateType describing the change.
 */
package com.velrodor.base.form.model

data class FormUpdate<E : Enum<E>>(
	val fields: List<FormFieldUpdate<E>>,
	val type: FormUpdateType,
)
