/*
 * Validates the food form by copying each field update into an immutable input model. Per-field
 * validator lists then decide which checks the base InputValidator applies. Name, units and
 * category are required, and amount must parse as a double checked against a 0.01 minimum, while
 * notes are unchecked.
 */
package com.velrodor.feature.customize_meal.food.validation

import com.velrodor.base.form.model.FormFieldUpdate
import com.velrodor.base.validator.InputValidator
import com.velrodor.base.validator.NumberValidator
import com.velrodor.base.validator.NumberValueValidator
import com.velrodor.base.validator.RequiredValidator
import com.velrodor.base.validator.Validator

class CustomizeFoodInputValidator :
    InputValidator<CustomizeFoodInput, CustomizeFoodInputModel>() {

    override var model = CustomizeFoodInputModel()

    private var unitsSymbols: List<String> = emptyList()

    private var categories: List<String> = emptyList()

    fun setUnits(units: List<String>) {
        unitsSymbols = units
    }

    fun setCategories(categories: List<String>) {
        this.categories = categories
    }

    /**
     * Returns a new model with only the updated field replaced; an AMOUNT update of "2.5" yields
     * model.copy(amount = "2.5") with the other fields unchanged.
     */
    override fun updateInputModel(
        field: FormFieldUpdate<CustomizeFoodInput>,
    ): CustomizeFoodInputModel = when (field.field) {
        CustomizeFoodInput.NAME -> model.copy(name = field.value)
        CustomizeFoodInput.AMOUNT -> model.copy(amount = field.value)
        CustomizeFoodInput.UNITS -> model.copy(units = field.value)
        CustomizeFoodInput.NOTES -> model.copy(notes = field.value)
        CustomizeFoodInput.CATEGORIES -> model.copy(category = field.value)
    }

    override fun getValidatorsForFields(
        input: CustomizeFoodInput,
        model: CustomizeFoodInputModel,
    ): List<Validator> = when (input) {
        CustomizeFoodInput.NAME -> listOf(
            RequiredValidator
        )
        // Checks run in order: presence, then double parsing, then the minimum value.
        CustomizeFoodInput.AMOUNT -> listOf(
            RequiredValidator,
            NumberValidator(NumberValidator.Type.DOUBLE),
            NumberValueValidator(AMOUNT_MIN_VALUE),
        )
        CustomizeFoodInput.UNITS -> listOf(
            RequiredValidator,
        )
        // An empty list, so any notes text passes.
        CustomizeFoodInput.NOTES -> listOf()
        CustomizeFoodInput.CATEGORIES -> listOf(
            RequiredValidator,
        )
    }

    /**
     * Supplies every CustomizeFoodInput value to the base class.
     */
    override fun getEnumValues(): Array<CustomizeFoodInput> = CustomizeFoodInput.values()

    private companion object {
        const val AMOUNT_MIN_VALUE = 0.01
    }
}
