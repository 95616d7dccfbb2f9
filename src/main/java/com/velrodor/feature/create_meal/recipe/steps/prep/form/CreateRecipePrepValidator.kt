/*
 * Tracks the prep form's values for the shared input-validation base. Each update returns a copy
 * with one meal's text replaced, and no field has any validators.
 */
package com.velrodor.feature.create_meal.recipe.steps.prep.form

import com.velrodor.base.form.model.FormFieldUpdate
import com.velrodor.base.validator.InputValidator
import com.velrodor.base.validator.Validator

class CreateRecipePrepValidator : InputValidator<CreateRecipePrepInput, CreateRecipePrepInputModel>() {

    override fun getEnumValues(): Array<CreateRecipePrepInput> = CreateRecipePrepInput.values()
    override var model = CreateRecipePrepInputModel()

    /**
     * The when covers every enum entry, so a new input key must add a branch here or this stops
     * compiling.
     */
    override fun updateInputModel(field: FormFieldUpdate<CreateRecipePrepInput>): CreateRecipePrepInputModel {
        return when (field.field) {
            CreateRecipePrepInput.BREAKFAST -> model.copy(breakfastInstructions = field.value)
            CreateRecipePrepInput.LUNCH -> model.copy(lunchInstructions = field.value)
            CreateRecipePrepInput.DINNER -> model.copy(dinnerInstructions = field.value)
            CreateRecipePrepInput.SNACK -> model.copy(snackInstructions = field.value)
        }
    }

    override fun getValidatorsForFields(
        input: CreateRecipePrepInput,
        model: CreateRecipePrepInputModel
    ): List<Validator> {
        // Each field gets an empty list, so no prep input carries any rules.
        return emptyList()
    }
}
