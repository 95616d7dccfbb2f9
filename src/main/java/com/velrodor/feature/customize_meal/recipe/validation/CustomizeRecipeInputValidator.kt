/*
 * Validates the recipe customization form field by field and keeps the form's current values.
 * getValidatorsForFields picks the rule list for one input. updateInputModel maps an input to its
 * matching model property and returns a copy holding the new text. Neither when expression has an
 * else branch and both cover every CustomizeRecipeInput constant, so adding a constant fails
 * compilation until each gains a branch.
 */
package com.velrodor.feature.customize_meal.recipe.validation

import com.velrodor.base.form.model.FormFieldUpdate
import com.velrodor.base.validator.InputValidator
import com.velrodor.base.validator.LengthValidator
import com.velrodor.base.validator.NumberValidator
import com.velrodor.base.validator.NumberValueValidator
import com.velrodor.base.validator.RequiredValidator
import com.velrodor.base.validator.Validator

class CustomizeRecipeInputValidator : InputValidator<CustomizeRecipeInput, CustomizeRecipeInputModel>() {

    /**
     * Limits used by the rule lists below; the servings bounds are Double values passed as
     * NumberValueValidator's min and max.
     */
    private companion object {
        const val DESCRIPTION_MAX_LENGTH = 1024
        const val NAME_MAX_LENGTH = 128
        const val OF_SERVINGS_MAX_VALUE = 99.0
        const val OF_SERVINGS_MIN_VALUE = 0.0
        const val SERVING_SIZE_MAX_LENGTH = 100
    }

    /**
     * Starts with every field empty; updateInputModel reads this but never assigns it, so the
     * returned copy must be stored back here for later updates to build on it.
     */
    override var model: CustomizeRecipeInputModel = CustomizeRecipeInputModel()

    override fun getValidatorsForFields(
        input: CustomizeRecipeInput,
        model: CustomizeRecipeInputModel
    ): List<Validator> {
        return when (input) {
            CustomizeRecipeInput.DESCRIPTION -> listOf(LengthValidator(max = DESCRIPTION_MAX_LENGTH))
            CustomizeRecipeInput.NAME -> listOf(
                RequiredValidator,
                LengthValidator(max = NAME_MAX_LENGTH)
            )
            // The instruction and time fields return empty lists, so no rule applies to them.
            CustomizeRecipeInput.BREAKFAST_PREP_INSTRUCTIONS -> listOf()
            CustomizeRecipeInput.LUNCH_PREP_INSTRUCTIONS -> listOf()
            CustomizeRecipeInput.DINNER_PREP_INSTRUCTIONS -> listOf()
            CustomizeRecipeInput.SNACK_PREP_INSTRUCTIONS -> listOf()
            CustomizeRecipeInput.PREP_TIME -> listOf()
            CustomizeRecipeInput.COOK_TIME -> listOf()
            CustomizeRecipeInput.TOTAL_TIME -> listOf()
            // Required comes first, then parsing as a double, then the range check; for example
            // "2.5" is non-empty, parses, and is then compared against 0.0 and 99.0.
            CustomizeRecipeInput.OF_SERVINGS -> listOf(
                RequiredValidator,
                NumberValidator(NumberValidator.Type.DOUBLE),
                NumberValueValidator(
                    min = OF_SERVINGS_MIN_VALUE,
                    max = OF_SERVINGS_MAX_VALUE
                )
            )
            CustomizeRecipeInput.SERVING_SIZE -> listOf(
                LengthValidator(max = SERVING_SIZE_MAX_LENGTH)
            )
        }
    }

    override fun updateInputModel(
        field: FormFieldUpdate<CustomizeRecipeInput>
    ): CustomizeRecipeInputModel {
        return when (field.field) {
            CustomizeRecipeInput.NAME -> model.copy(name = field.value)
            CustomizeRecipeInput.DESCRIPTION -> model.copy(description = field.value)
            CustomizeRecipeInput.PREP_TIME -> model.copy(prepTime = field.value)
            CustomizeRecipeInput.COOK_TIME -> model.copy(cookTime = field.value)
            CustomizeRecipeInput.TOTAL_TIME -> model.copy(totalTime = field.value)
            CustomizeRecipeInput.OF_SERVINGS -> model.copy(ofServings = field.value)
            CustomizeRecipeInput.SERVING_SIZE -> model.copy(servingSize = field.value)
            CustomizeRecipeInput.BREAKFAST_PREP_INSTRUCTIONS ->
                model.copy(breakfastPrepInstructions = field.value)
            CustomizeRecipeInput.LUNCH_PREP_INSTRUCTIONS ->
                model.copy(lunchPrepInstructions = field.value)
            CustomizeRecipeInput.DINNER_PREP_INSTRUCTIONS ->
                model.copy(dinnerPrepInstructions = field.value)
            CustomizeRecipeInput.SNACK_PREP_INSTRUCTIONS ->
                model.copy(snacksPrepInstructions = field.value)
        }
    }

    /**
     * Supplies every CustomizeRecipeInput constant; values() builds a new array on each call.
     */
    override fun getEnumValues(): Array<CustomizeRecipeInput> = CustomizeRecipeInput.values()
}
