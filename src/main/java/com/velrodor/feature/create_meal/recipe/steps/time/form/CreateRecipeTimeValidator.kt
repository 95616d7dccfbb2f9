package com.velrodor.feature.create_meal.recipe.steps.time.form

import com.velrodor.base.form.model.FormFieldUpdate
import com.velrodor.base.validator.InputValidator
import com.velrodor.base.validator.NumberValidator
import com.velrodor.base.validator.NumberValueValidator
import com.velrodor.base.validator.Validator

class CreateRecipeTimeValidator :
    InputValidator<CreateRecipeTimeInput, CreateRecipeTimeInputModel>() {
    /**
     * Starts with all fields empty. updateInputModel builds copies from this value but never
     * reassigns it itself.
     */
    override var model: CreateRecipeTimeInputModel = CreateRecipeTimeInputModel()

    private companion object {
        // Bounds in minutes shared by all three fields, so prep, cook and total time accept the
        // same range.
        const val MINUTES_MIN_VALUE = 0.0
        const val MINUTES_MAX_VALUE = 999.0
    }

    /**
     * Provides the list of enum values representing input fields.
     *
     * This function returns all the values of the `CreateRecipeTimeInput` enum,
     * allowing the `InputValidator` to iterate through each field for validation purposes.
     *
     * @return An array of `CreateRecipeTimeInput` enum values.
     */
    override fun getEnumValues(): Array<CreateRecipeTimeInput> = CreateRecipeTimeInput.values()

    /**
     * Updates the corresponding input field in the model based on the field update.
     *
     * This function receives a `FormFieldUpdate` object representing a change in an input field.
     * It maps the updated value to the corresponding field in the `CreateRecipeTimeInputModel` instance.
     *
     * @param field The `FormFieldUpdate` object containing the field type and its new value.
     * @return An updated `CreateRecipeTimeInputModel` instance with the new field value.
     */
    override fun updateInputModel(field: FormFieldUpdate<CreateRecipeTimeInput>): CreateRecipeTimeInputModel =
        when (field.field) {
            // Each branch copies the model changing only one field, so values already held for the
            // other two are kept.
            CreateRecipeTimeInput.PREP_TIME -> model.copy(prepTime = field.value)
            CreateRecipeTimeInput.COOK_TIME -> model.copy(cookTime = field.value)
            CreateRecipeTimeInput.TOTAL_TIME -> model.copy(totalTime = field.value)
        }

    /**
     * Retrieves a list of validators to be applied to an input field.
     *
     * This function returns a list of `Validator` instances, specific to the given `CreateRecipeTimeInput`
     * field. It is used by the `InputValidator` to validate the input based on various criteria such as
     * being a number within the allowed range of minutes.
     *
     * @param input The input field to get validators for.
     * @param model The current state of the input model.
     * @return A list of validators to check the input against.
     */
    override fun getValidatorsForFields(
        input: CreateRecipeTimeInput,
        model: CreateRecipeTimeInputModel
    ): List<Validator> = when (input) {
        // The model argument is unused: each field is checked on its own, so totalTime is never
        // compared with prepTime plus cookTime.
        CreateRecipeTimeInput.PREP_TIME -> listOf(
            NumberValidator(),
            NumberValueValidator(MINUTES_MIN_VALUE, MINUTES_MAX_VALUE)
        )

        CreateRecipeTimeInput.COOK_TIME -> listOf(
            NumberValidator(),
            NumberValueValidator(MINUTES_MIN_VALUE, MINUTES_MAX_VALUE)
        )

        CreateRecipeTimeInput.TOTAL_TIME -> listOf(
            NumberValidator(),
            NumberValueValidator(MINUTES_MIN_VALUE, MINUTES_MAX_VALUE)
        )
    }
}
