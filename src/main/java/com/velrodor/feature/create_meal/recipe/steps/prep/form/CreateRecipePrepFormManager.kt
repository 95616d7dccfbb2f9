/*
 * Copies the four meal instruction texts from a prep input model into the form's registered
 * inputs, one per enum key. A key with no registered input is skipped by the safe call.
 */
package com.velrodor.feature.create_meal.recipe.steps.prep.form

import com.velrodor.base.extension.setInputText
import com.velrodor.base.form.FormManager

class CreateRecipePrepFormManager : FormManager<CreateRecipePrepInput>() {

    fun populateInputs(model: CreateRecipePrepInputModel) {
        inputs[CreateRecipePrepInput.BREAKFAST]?.setInputText(model.breakfastInstructions)
        inputs[CreateRecipePrepInput.LUNCH]?.setInputText(model.lunchInstructions)
        inputs[CreateRecipePrepInput.DINNER]?.setInputText(model.dinnerInstructions)
        inputs[CreateRecipePrepInput.SNACK]?.setInputText(model.snackInstructions)
    }
}
