/*
 * Keeps the current add-item model for the InputValidator base class and maps field updates and
 * rules onto it. Each update yields a copy with one field replaced. The validators for a field
 * depend only on which field it is and ignore the model argument.
 */
package com.velrodor.feature.addgroceryitem.add.validation

import com.velrodor.base.form.model.FormFieldUpdate
import com.velrodor.base.validator.ContainedInCollectionValidator
import com.velrodor.base.validator.InputValidator
import com.velrodor.base.validator.RequiredValidator
import com.velrodor.base.validator.Validator

class AddGroceryItemInputValidator : InputValidator<AddGroceryItemInput, AddGroceryItemInputModel>() {

    override var model = AddGroceryItemInputModel()

    /**
     * Returns a new copy and leaves model unassigned. For example, an AMOUNT update of "2" on an
     * empty model gives amount "2" and keeps the other three fields.
     */
    override fun updateInputModel(field: FormFieldUpdate<AddGroceryItemInput>): AddGroceryItemInputModel = when (field.field) {
        AddGroceryItemInput.NAME -> model.copy(name = field.value)
        AddGroceryItemInput.AMOUNT -> model.copy(amount = field.value)
        AddGroceryItemInput.UNIT -> model.copy(unit = field.value)
        AddGroceryItemInput.CATEGORY -> model.copy(category = field.value)
    }

    override fun getValidatorsForFields(input: AddGroceryItemInput, model: AddGroceryItemInputModel): List<Validator> = when (input) {
        AddGroceryItemInput.NAME -> listOf(RequiredValidator)
        AddGroceryItemInput.AMOUNT -> listOf(RequiredValidator, ContainedInCollectionValidator.NotZeroValueValidator)
        // Unit has no validators, so any value passes, including an empty one.
        AddGroceryItemInput.UNIT -> emptyList()
        AddGroceryItemInput.CATEGORY -> listOf(RequiredValidator)
    }

    override fun getEnumValues(): Array<AddGroceryItemInput> = enumValues()
}
