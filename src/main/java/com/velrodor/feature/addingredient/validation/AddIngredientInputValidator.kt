/*
 * Validates the add-ingredient form. updateInputModel rebuilds an AddIngredientInputModel
 * immutably on each field edit, and getValidatorsForFields gives each field its list of checks for
 * the InputValidator base to apply. getEnumValues hands the base the full set of fields.
 */
package com.velrodor.feature.addingredient.validation

import com.velrodor.base.form.model.FormFieldUpdate
import com.velrodor.base.validator.InputValidator
import com.velrodor.base.validator.NumberValidator
import com.velrodor.base.validator.NumberValueValidator
import com.velrodor.base.validator.RequiredValidator
import com.velrodor.base.validator.Validator

class AddIngredientInputValidator : InputValidator<AddIngredientInput, AddIngredientInputModel>() {
    override var model: AddIngredientInputModel = AddIngredientInputModel()

    private var unitsSymbols: List<String> = emptyList()
    private var categories: List<String> = emptyList()

    fun setUnits(units: List<String>) {
        unitsSymbols = units
    }

    fun setCategories(categories: List<String>) {
        this.categories = categories
    }

    /**
     * Returns a copy in which only the edited field is replaced. The when covers every enum value,
     * so it needs no else branch.
     */
    override fun updateInputModel(field: FormFieldUpdate<AddIngredientInput>): AddIngredientInputModel {
        return when (field.field) {
            AddIngredientInput.NAME -> model.copy(name = field.value)
            AddIngredientInput.AMOUNT -> model.copy(amount = field.value)
            AddIngredientInput.UNITS -> model.copy(units = field.value)
            AddIngredientInput.NOTES -> model.copy(notes = field.value)
            AddIngredientInput.CATEGORIES -> model.copy(category = field.value)
        }
    }

    override fun getValidatorsForFields(
        input: AddIngredientInput,
        model: AddIngredientInputModel,
    ): List<Validator> {
        return when (input) {
            AddIngredientInput.NAME -> listOf(RequiredValidator)
            // Amount must be present, must parse as a double, and is then checked against
            // AMOUNT_MIN_VALUE, which is 0.01.
            AddIngredientInput.AMOUNT -> listOf(
                RequiredValidator,
                NumberValidator(NumberValidator.Type.DOUBLE),
                NumberValueValidator(AMOUNT_MIN_VALUE)
            )
            AddIngredientInput.UNITS -> listOf(RequiredValidator)
            AddIngredientInput.CATEGORIES -> listOf(RequiredValidator)
            // Notes are optional, so the empty list leaves them unchecked.
            AddIngredientInput.NOTES -> listOf()
        }
    }

    override fun getEnumValues(): Array<AddIngredientInput> = AddIngredientInput.values()

    private companion object {
        const val AMOUNT_MIN_VALUE = 0.01
    }
}
