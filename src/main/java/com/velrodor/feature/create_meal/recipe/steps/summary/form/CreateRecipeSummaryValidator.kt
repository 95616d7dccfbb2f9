/*
 * Validates the recipe summary form. Each field update is folded into a fresh copy of model, and
 * per-field validator lists are supplied to the inherited InputValidator. NAME gets
 * RequiredValidator and a length cap. DESCRIPTION gets only a length cap.
 */
package com.velrodor.feature.create_meal.recipe.steps.summary.form

import com.velrodor.base.form.model.FormFieldUpdate
import com.velrodor.base.validator.InputValidator
import com.velrodor.base.validator.LengthValidator
import com.velrodor.base.validator.RequiredValidator
import com.velrodor.base.validator.Validator

class CreateRecipeSummaryValidator :
    InputValidator<CreateRecipeSummaryInput, CreateRecipeSummaryInputModel>() {

    private companion object {
        /**
         * This cap is applied to NAME, so a 129-character name exceeds it. DESCRIPTION_MAX_LENGTH
         * plays the same role for DESCRIPTION.
         */
        const val NAME_MAX_LENGTH = 128
        const val DESCRIPTION_MAX_LENGTH = 1024
    }

    override fun updateInputModel(
        field: FormFieldUpdate<CreateRecipeSummaryInput>,
    ): CreateRecipeSummaryInputModel = when (field.field) {
        CreateRecipeSummaryInput.NAME -> model.copy(name = field.value)
        CreateRecipeSummaryInput.DESCRIPTION -> model.copy(description = field.value)
    }

    override fun getEnumValues() = CreateRecipeSummaryInput.values()

    override fun getValidatorsForFields(
        input: CreateRecipeSummaryInput,
        model: CreateRecipeSummaryInputModel,
    ): List<Validator> {
        return when (input) {
            // RequiredValidator is listed only for NAME, so DESCRIPTION has no RequiredValidator
            // check.
            CreateRecipeSummaryInput.NAME -> listOf(
                RequiredValidator,
                LengthValidator(max = NAME_MAX_LENGTH),
            )

            CreateRecipeSummaryInput.DESCRIPTION -> listOf(
                LengthValidator(max = DESCRIPTION_MAX_LENGTH),
            )
        }
    }

    /**
     * The model starts with default values, so isEmpty stays true until an update changes a field.
     */
    override var model = CreateRecipeSummaryInputModel()

}
