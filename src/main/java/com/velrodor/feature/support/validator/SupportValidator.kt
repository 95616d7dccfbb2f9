/*
 * Validates the support form by giving each SupportInput field its list of rules and by folding
 * single-field edits into SupportInputModel. Every field is required and has a maximum length, and
 * email also goes through EmailValidator.
 */
package com.velrodor.feature.support.validator

import com.velrodor.base.form.model.FormFieldUpdate
import com.velrodor.base.validator.EmailValidator
import com.velrodor.base.validator.InputValidator
import com.velrodor.base.validator.LengthValidator
import com.velrodor.base.validator.RequiredValidator
import com.velrodor.base.validator.Validator

class SupportValidator : InputValidator<SupportInput, SupportInputModel>() {

    /**
     * Starts with all four fields empty; nothing in this class reassigns it.
     */
    override var model: SupportInputModel = SupportInputModel()

    /**
     * Maximum character counts passed to LengthValidator, one per field.
     */
    companion object {
        private const val NAME_MAX_CHARS = 64
        private const val EMAIL_MAX_CHARS = 254
        private const val SUBJECT_MAX_CHARS = 64
        private const val DETAILS_MAX_CHARS = 1024
    }

    override fun getValidatorsForFields(input: SupportInput, model: SupportInputModel): List<Validator> {

        // Because this when is used as an expression, it must cover every SupportInput value, so a
        // new constant will not compile until it gets a rule list here and a branch in
        // updateInputModel.
        return when (input) {
            SupportInput.NAME -> {
                listOf(
                    RequiredValidator,
                    LengthValidator(max = NAME_MAX_CHARS)
                )
            }
            SupportInput.EMAIL -> {
                listOf(
                    RequiredValidator,
                    LengthValidator(max = EMAIL_MAX_CHARS),
                    EmailValidator
                )
            }
            SupportInput.SUBJECT -> {
                listOf(
                    RequiredValidator,
                    LengthValidator(max = SUBJECT_MAX_CHARS)
                )
            }
            SupportInput.DETAILS -> {
                listOf(
                    RequiredValidator,
                    LengthValidator(max = DETAILS_MAX_CHARS)
                )
            }
        }
    }

    override fun getEnumValues(): Array<SupportInput> {
        return SupportInput.values()
    }

    /**
     * Returns a copy with only the edited field replaced, so a NAME update to "Ana" keeps email,
     * subject and details unchanged; the stored model is not modified here.
     */
    override fun updateInputModel(field: FormFieldUpdate<SupportInput>): SupportInputModel {

        return when (field.field) {
            SupportInput.NAME -> model.copy(name = field.value)
            SupportInput.EMAIL -> model.copy(email = field.value)
            SupportInput.SUBJECT -> model.copy(subject = field.value)
            SupportInput.DETAILS -> model.copy(details = field.value)
        }
    }
}
