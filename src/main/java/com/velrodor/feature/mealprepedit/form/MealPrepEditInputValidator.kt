/*
 * Tracks the edit form's field values in a MealPrepEditInputModel and gives no validation rules
 * for any field.
 */
package com.velrodor.feature.mealprepedit.form

import com.velrodor.base.form.model.FormFieldUpdate
import com.velrodor.base.validator.InputValidator
import com.velrodor.base.validator.Validator

class MealPrepEditInputValidator : InputValidator<MealPrepEditInput, MealPrepEditInputModel>() {

    override var model: MealPrepEditInputModel = MealPrepEditInputModel()

    /**
     * Every field gets an empty validator list, so no rule limits the meal text.
     */
    override fun getValidatorsForFields(
        input: MealPrepEditInput, model: MealPrepEditInputModel
    ): List<Validator> = when (input) {
        MealPrepEditInput.BREAKFAST -> emptyList()
        MealPrepEditInput.LUNCH -> emptyList()
        MealPrepEditInput.DINNER -> emptyList()
        MealPrepEditInput.SNACKS -> emptyList()
    }

    /**
     * Returns a copy with only the updated field replaced: for a LUNCH update, the other three
     * values carry over from the current model.
     */
    override fun updateInputModel(field: FormFieldUpdate<MealPrepEditInput>): MealPrepEditInputModel = when (field.field) {
        MealPrepEditInput.BREAKFAST -> model.copy(breakfast = field.value)
        MealPrepEditInput.LUNCH -> model.copy(lunch = field.value)
        MealPrepEditInput.DINNER -> model.copy(dinner = field.value)
        MealPrepEditInput.SNACKS -> model.copy(snacks = field.value)
    }

    override fun getEnumValues(): Array<MealPrepEditInput> = MealPrepEditInput.values()
}
