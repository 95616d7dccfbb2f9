/*
 * Copies a stored CreateRecipeDetailsInputModel back into the details form's text fields. inputs
 * is looked up by CreateRecipedDetailsInput, and a field with no registered view is skipped. Each
 * registered view is cast to TextInputLayout, so any other view type throws ClassCastException.
 */
package com.velrodor.feature.create_meal.recipe.steps.details.form

import com.google.android.material.textfield.TextInputLayout
import com.velrodor.base.extension.setInputText
import com.velrodor.base.form.FormManager
import com.velrodor.feature.create_meal.recipe.steps.details.form.CreateRecipedDetailsInput.OF_SERVINGS
import com.velrodor.feature.create_meal.recipe.steps.details.form.CreateRecipedDetailsInput.SERVING_SIZE

class CreateRecipeDetailsFormManager : FormManager<CreateRecipedDetailsInput>() {

    fun populateInputs(model: CreateRecipeDetailsInputModel) {

        inputs[OF_SERVINGS]?.let { input ->
            (input as TextInputLayout).setInputText(model.ofServings)
        }

        inputs[SERVING_SIZE]?.let { input ->
            (input as TextInputLayout).setInputText(model.servingSize)
        }
    }
}
