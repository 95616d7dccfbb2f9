package com.velrodor.feature.create_meal.recipe.steps.time.form

import com.google.android.material.textfield.TextInputLayout
import com.velrodor.base.extension.setInputText
import com.velrodor.base.form.FormManager

/**
 * Fields with no registered input are skipped. A registered input must be a TextInputLayout,
 * because the nullable cast throws ClassCastException for any other view type.
 */
class CreateRecipeTimeFormManager : FormManager<CreateRecipeTimeInput>() {

    /**
     * Populates form inputs with values from the provided model.
     *
     * This method sets the values of various input fields in the form based on the provided `CreateRecipeTimeInputModel`.
     * Inputs that are not registered are skipped.
     *
     * @param model The `CreateRecipeTimeInputModel` containing the data to populate the inputs with.
     */
    fun populateInputs(model: CreateRecipeTimeInputModel) {
        // Set values for each input field based on the model
        (inputs[CreateRecipeTimeInput.PREP_TIME] as TextInputLayout?)?.setInputText(model.prepTime)
        (inputs[CreateRecipeTimeInput.COOK_TIME] as TextInputLayout?)?.setInputText(model.cookTime)
        (inputs[CreateRecipeTimeInput.TOTAL_TIME] as TextInputLayout?)?.setInputText(model.totalTime)
    }
}
