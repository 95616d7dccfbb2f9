/*
 * Keeps the add-step form's values in a model and tells the base validator which checks apply to
 * each field, so that notes must be filled in.
 */
package com.velrodor.feature.addstep.validation

import com.velrodor.base.form.model.FormFieldUpdate
import com.velrodor.base.validator.InputValidator
import com.velrodor.base.validator.RequiredValidator
import com.velrodor.base.validator.Validator

class AddStepInputValidator :
    InputValidator<AddStepInput, AddStepInputModel>() {

    override var model: AddStepInputModel = AddStepInputModel()

    override fun updateInputModel(field: FormFieldUpdate<AddStepInput>): AddStepInputModel =
        when (field.field) {
            // Builds a new model with copy rather than changing the current one in place.
            AddStepInput.NOTES -> model.copy(notes = field.value)
        }

    override fun getValidatorsForFields(
        input: AddStepInput,
        model: AddStepInputModel
    ): List<Validator> = when (input) {
        // Notes is always required, and no check depends on the model's other values.
        AddStepInput.NOTES -> listOf(RequiredValidator)
    }

    override fun getEnumValues() = AddStepInput.values()

}
