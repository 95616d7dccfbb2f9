/*
 * Validates the diet type step's form, with net carbs as its only field, checked by the required
 * validator. Each field update builds a copy of the held model that carries the new value.
 */
package com.velrodor.feature.calculatemymacros.steps.diet_type.validation

import com.velrodor.base.form.model.FormFieldUpdate
import com.velrodor.base.validator.InputValidator
import com.velrodor.base.validator.RequiredValidator
import com.velrodor.base.validator.Validator

class DietTypeStepInputValidator : InputValidator<DietTypeStepInput, DietTypeStepInputModel>() {
    /**
     * Starts empty; updateInputModel builds from this value but never assigns its result here.
     */
    override var model: DietTypeStepInputModel = DietTypeStepInputModel()

    override fun getValidatorsForFields(
        input: DietTypeStepInput,
        model: DietTypeStepInputModel
    ): List<Validator> = when (input) {
        // The model argument is ignored, so net carbs always gets the required check alone.
        DietTypeStepInput.NET_CARBS -> listOf(RequiredValidator)
    }

    override fun updateInputModel(field: FormFieldUpdate<DietTypeStepInput>): DietTypeStepInputModel =
        when (field.field) {
            DietTypeStepInput.NET_CARBS ->
                model.copy(netCarbs = field.value)
        }

    /**
     * Adding an enum entry breaks these exhaustive whens until each gets a branch.
     */
    override fun getEnumValues(): Array<DietTypeStepInput> = DietTypeStepInput.values()
}
