/*
 * Feeds the base InputValidator the form's enum constants, a starting model, the rule for turning
 * a field update into a model, and the validators for each input.
 */
package com.velrodor.feature.group.add_or_edit.validation

import com.velrodor.base.form.model.FormFieldUpdate
import com.velrodor.base.validator.InputValidator
import com.velrodor.base.validator.RequiredValidator
import com.velrodor.base.validator.Validator

/**
 * Supplies the validators for each form input and builds the input model from field updates.
 */
class AddOrEditGroupInputValidator : InputValidator<AddOrEditGroupInput, AddOrEditGroupInputModel>() {

    /**
     * Starts with an empty groupName until the first field update arrives.
     */
    override var model = AddOrEditGroupInputModel()

    override fun getEnumValues() = AddOrEditGroupInput.values()

    override fun updateInputModel(
        field: FormFieldUpdate<AddOrEditGroupInput>
    ): AddOrEditGroupInputModel {
        return when (field.field) {
            // The returned model holds only this update's value, and any other model field takes
            // its default.
            AddOrEditGroupInput.GROUP_NAME -> AddOrEditGroupInputModel(groupName = field.value)
        }
    }

    override fun getValidatorsForFields(
        input: AddOrEditGroupInput, model: AddOrEditGroupInputModel
    ): List<Validator> {
        // The model argument is not read, so GROUP_NAME gets the same check whatever was typed.
        return when (input) {
            AddOrEditGroupInput.GROUP_NAME -> listOf(
                RequiredValidator
            )
        }
    }
}
