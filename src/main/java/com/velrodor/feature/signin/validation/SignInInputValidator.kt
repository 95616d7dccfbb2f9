/*
 * Validates the sign-in form. getValidatorsForFields picks a validator list for each SignInInput
 * field, and updateInputModel folds a FormFieldUpdate into a copy of the current model.
 */
package com.velrodor.feature.signin.validation

import com.velrodor.base.form.model.FormFieldUpdate
import com.velrodor.base.validator.EmailValidator
import com.velrodor.base.validator.InputValidator
import com.velrodor.base.validator.LengthValidator
import com.velrodor.base.validator.RequiredValidator
import com.velrodor.base.validator.Validator

/**
 * Validate inputs for the sign in screen
 */
class SignInInputValidator :
    InputValidator<SignInInput, SignInInputModel>() {
    /**
     * Starts with both fields empty. updateInputModel reads this value but only returns a copy and
     * never assigns it back.
     */
    override var model: SignInInputModel =
        SignInInputModel()

    override fun getValidatorsForFields(
        input: SignInInput,
        model: SignInInputModel
    ): List<Validator> {
        return when (input) {
            SignInInput.EMAIL -> listOf(RequiredValidator, EmailValidator)
            SignInInput.PASSWORD -> {
                // A password must be present and must also pass LengthValidator built with 6.
                listOf(RequiredValidator, LengthValidator(6))
            }
        }
    }

    override fun updateInputModel(field: FormFieldUpdate<SignInInput>): SignInInputModel {
        return when (field.field) {
            // Only the updated field changes, and the other keeps its current value.
            SignInInput.EMAIL -> model.copy(email = field.value)
            SignInInput.PASSWORD -> model.copy(password = field.value)
        }
    }

    override fun getEnumValues(): Array<SignInInput> = SignInInput.values()
}
