/*
 * Gives the shared InputValidator base the rules and model updates for the user properties form
 * step. Age, height and weight each get the required rule, while inches gets none. Each field
 * update returns a copy of the current model with only that field's text replaced.
 */
package com.velrodor.feature.calculatemymacros.steps.user_properties.validation

import com.velrodor.base.form.model.FormFieldUpdate
import com.velrodor.base.validator.InputValidator
import com.velrodor.base.validator.RequiredValidator
import com.velrodor.base.validator.Validator

class UserPropertiesStepInputValidator :
    InputValidator<UserPropertiesStepInput, UserPropertiesStepInputModel>() {
    /**
     * Begins with all four fields empty. updateInputModel builds its result from this value
     * without changing it.
     */
    override var model = UserPropertiesStepInputModel()


    override fun getValidatorsForFields(
        input: UserPropertiesStepInput,
        model: UserPropertiesStepInputModel
    ): List<Validator> {
        return when (input) {
            UserPropertiesStepInput.AGE -> listOf(RequiredValidator)
            UserPropertiesStepInput.HEIGHT ->listOf(RequiredValidator)
            // Inches has no rules, so it may be left empty.
            UserPropertiesStepInput.INCHES -> listOf()
            UserPropertiesStepInput.WEIGHT -> listOf(RequiredValidator)
        }
    }

    /**
     * For example, an AGE update with value "30" returns the model with age "30" and the other
     * three fields unchanged.
     */
    override fun updateInputModel(field: FormFieldUpdate<UserPropertiesStepInput>): UserPropertiesStepInputModel {
        return when (field.field) {
            UserPropertiesStepInput.AGE -> model.copy(age = field.value)
            UserPropertiesStepInput.HEIGHT -> model.copy(height = field.value)
            UserPropertiesStepInput.INCHES -> model.copy(inches = field.value)
            UserPropertiesStepInput.WEIGHT -> model.copy(weight = field.value)
        }
    }

    override fun getEnumValues(): Array<UserPropertiesStepInput> = UserPropertiesStepInput.values()
}
