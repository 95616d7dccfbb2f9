/*
 * Declares the validation rules and model updates for the recipe details form on top of
 * InputValidator. For each field, getValidatorsForFields supplies an ordered rule list.
 * updateInputModel returns a copy of the current model with that field's text replaced, and
 * getEnumValues lists every field of the form.
 */
package com.velrodor.feature.create_meal.recipe.steps.details.form

import com.velrodor.base.form.model.FormFieldUpdate
import com.velrodor.base.validator.InputValidator
import com.velrodor.base.validator.LengthValidator
import com.velrodor.base.validator.NumberValidator
import com.velrodor.base.validator.NumberValueValidator
import com.velrodor.base.validator.RequiredValidator
import com.velrodor.feature.create_meal.recipe.steps.details.form.CreateRecipedDetailsInput.OF_SERVINGS
import com.velrodor.feature.create_meal.recipe.steps.details.form.CreateRecipedDetailsInput.SERVING_SIZE

class CreateRecipeDetailsValidator :
    InputValidator<CreateRecipedDetailsInput, CreateRecipeDetailsInputModel>() {
    private companion object {
        /**
         * Servings bounds handed to NumberValueValidator; whether the ends are inclusive is
         * decided by that validator.
         */
        const val OF_SERVINGS_MIN_VALUE = 0.0
        const val OF_SERVINGS_MAX_VALUE = 99.0
        const val SERVING_SIZE_MAX_LENGTH = 100
    }

    override var model: CreateRecipeDetailsInputModel = CreateRecipeDetailsInputModel()

    override fun getValidatorsForFields(
        input: CreateRecipedDetailsInput,
        model: CreateRecipeDetailsInputModel
    ) = when (input) {
        // Servings must be present, numeric and within 0 to 99, checked in that order.
        OF_SERVINGS -> listOf(
            RequiredValidator,
            NumberValidator(),
            NumberValueValidator(OF_SERVINGS_MIN_VALUE, OF_SERVINGS_MAX_VALUE)
        )
        // Serving size has no RequiredValidator, so only a 100-character length cap applies.
        SERVING_SIZE -> listOf(
            LengthValidator(max = SERVING_SIZE_MAX_LENGTH)
        )
    }

    /**
     * Only the named field changes: updating SERVING_SIZE leaves ofServings as it was in model,
     * and model itself is not reassigned here.
     */
    override fun updateInputModel(field: FormFieldUpdate<CreateRecipedDetailsInput>) =
        when (field.field) {
            OF_SERVINGS -> model.copy(
                ofServings = field.value
            )
            SERVING_SIZE -> model.copy(
                servingSize = field.value
            )
        }

    override fun getEnumValues(): Array<CreateRecipedDetailsInput> = CreateRecipedDetailsInput.values()
}
