/*
 * Builds the validator list for each sign-up field and keeps the current field values in model.
 * updateInputModel returns a copy of model with only the updated field replaced.
 * getValidatorsForFields reads the model passed to it rather than the property, so the
 * repeat-password check compares against whatever password that model holds. Callers must
 * therefore pass a model that already includes the latest password before validating the repeat
 * field.
 */
package com.velrodor.feature.signup.validation

import com.velrodor.base.form.model.FormFieldUpdate
import com.velrodor.base.validator.ContainedInCollectionValidator
import com.velrodor.base.validator.EmailValidator
import com.velrodor.base.validator.InputValidator
import com.velrodor.base.validator.LengthValidator
import com.velrodor.base.validator.RequiredValidator
import com.velrodor.base.validator.Validator

class SignUpInputValidator : InputValidator<SignUpInput, SignUpInputModel>() {

    override var model: SignUpInputModel = SignUpInputModel()

    override fun getValidatorsForFields(
        input: SignUpInput,
        model: SignUpInputModel
    ): List<Validator> = when (input) {
        SignUpInput.EMAIL -> listOf(
            RequiredValidator,
            EmailValidator
        )
        SignUpInput.FIRST_NAME -> listOf(
            RequiredValidator
        )
        SignUpInput.PASSWORD -> listOf(
            RequiredValidator,
            // Password must be at least six characters long
            LengthValidator(min = 6)
        )
        // This list depends on model.password, so it has to be rebuilt from an up-to-date model; a
        // stale model would compare against the old password.
        SignUpInput.REPEAT_PASSWORD -> listOf(
            RequiredValidator,
            ContainedInCollectionValidator.TheSamePasswordValidator(model.password)
        )
    }

    override fun getEnumValues() = SignUpInput.values()

    /**
     * Does not assign model itself; it only returns the new copy, so the caller decides whether to
     * store it.
     */
    override fun updateInputModel(field: FormFieldUpdate<SignUpInput>): SignUpInputModel =
        when (field.field) {
            SignUpInput.EMAIL -> model.copy(email = field.value)
            SignUpInput.FIRST_NAME -> model.copy(firstName = field.value)
            SignUpInput.PASSWORD -> model.copy(password = field.value)
            SignUpInput.REPEAT_PASSWORD -> model.copy(repeatPassword = field.value)
        }
}
