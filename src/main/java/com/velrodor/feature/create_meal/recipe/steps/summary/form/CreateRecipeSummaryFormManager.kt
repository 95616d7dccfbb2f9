/*
 * Copies a stored summary model into the NAME and DESCRIPTION inputs. The safe calls skip any
 * field that is not registered in inputs.
 */
package com.velrodor.feature.create_meal.recipe.steps.summary.form

import com.velrodor.base.extension.setInputText
import com.velrodor.base.form.FormManager

class CreateRecipeSummaryFormManager :
    FormManager<CreateRecipeSummaryInput>() {

    fun populateInputs(model: CreateRecipeSummaryInputModel) {

        inputs[CreateRecipeSummaryInput.NAME]?.setInputText(model.name)

        inputs[CreateRecipeSummaryInput.DESCRIPTION]?.setInputText(model.description)

    }

}
