/*
 * Validates the send-email form by keeping a SendEmailInputModel, returning an updated copy of it
 * for each field change, and choosing each field's validators from that model.
 */
package com.velrodor.feature.sendemail.form.validation

import com.velrodor.base.form.model.FormFieldUpdate
import com.velrodor.base.validator.EmailValidator
import com.velrodor.base.validator.InputValidator
import com.velrodor.base.validator.RequiredValidator
import com.velrodor.base.validator.Validator

class SendEmailInputValidator : InputValidator<SendEmailInput, SendEmailInputModel>() {
    override var model: SendEmailInputModel = SendEmailInputModel()

    override fun getEnumValues(): Array<SendEmailInput> = SendEmailInput.values()

    override fun getValidatorsForFields(
        input: SendEmailInput,
        model: SendEmailInputModel
    ): List<Validator> {
        return when (input) {
            // The email has to pass both the required check and the email-format check.
            SendEmailInput.EMAIL -> listOf(
                RequiredValidator,
                EmailValidator
            )
        }
    }

    override fun updateInputModel(
        field: FormFieldUpdate<SendEmailInput>
    ): SendEmailInputModel {
        return when (field.field) {
            // Only the email is replaced, and copy carries over every other model field unchanged.
            SendEmailInput.EMAIL -> model.copy(email = field.value)
        }
    }
}
