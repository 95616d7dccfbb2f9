/*
 * Validates the contact form by filling in the InputValidator base class, which holds the model
 * property overridden here. Each ContactFormInput field gets its list of validators, and each
 * field update builds a new ContactFormInputModel with copy. getEnumValues hands the base class
 * the full set of form fields.
 */
package com.velrodor.feature.contactform.validator

import com.velrodor.base.form.model.FormFieldUpdate
import com.velrodor.base.validator.InputValidator
import com.velrodor.base.validator.RequiredValidator
import com.velrodor.base.validator.Validator

class ContactFormValidator : InputValidator<ContactFormInput, ContactFormInputModel>() {
    override var model: ContactFormInputModel = ContactFormInputModel()

    override fun getValidatorsForFields(
        input: ContactFormInput,
        model: ContactFormInputModel
    ): List<Validator> {
        // Both fields get only RequiredValidator, and the model parameter is not consulted, so
        // validity never depends on the other field.
        val validators: List<Validator> = when (input) {
            ContactFormInput.REQUEST -> {
                listOf(RequiredValidator)
            }
            ContactFormInput.DETAILS -> {
                listOf(RequiredValidator)
            }
        }

        return validators
    }

    /**
     * Builds a copy with only the named field replaced and does not assign the result to model
     * itself.
     */
    override fun updateInputModel(field: FormFieldUpdate<ContactFormInput>): ContactFormInputModel =
        when (field.field) {
            ContactFormInput.REQUEST -> model.copy(request = field.value)
            ContactFormInput.DETAILS -> model.copy(details = field.value)
        }

    override fun getEnumValues(): Array<ContactFormInput> = ContactFormInput.values()
}
