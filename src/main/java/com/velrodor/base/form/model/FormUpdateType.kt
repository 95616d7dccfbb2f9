package com.velrodor.base.form.model

/**
 * Type for Form Updates.
 */
enum class FormUpdateType {
	/** There has been a change to the input of one of the forms fields */
	FIELD_UPDATE,

	/** There has been a change to the validation of one of the forms fields */
	FIELD_VALIDATION,

	/** There has been a change to the validation of the entire form */
	FORM_VALIDATION;
}
