/*
 * Commands for the prep step's view: filling inputs from a model, confirming or requesting
 * validation, clearing focus, and drawing per-field validation results.
 */
package com.velrodor.feature.create_meal.recipe.steps.prep.interaction

import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.validator.FormValidation
import com.velrodor.feature.create_meal.recipe.steps.prep.form.CreateRecipePrepInput
import com.velrodor.feature.create_meal.recipe.steps.prep.form.CreateRecipePrepInputModel

sealed class CreateRecipePrepCommand : ViewCommand {

    /**
     * Its model feeds the form manager's populateInputs, which fills each matching input.
     */
    data class PopulateInputs(val model: CreateRecipePrepInputModel) : CreateRecipePrepCommand()

    object ConfirmValidated: CreateRecipePrepCommand()

    object ClearFocus: CreateRecipePrepCommand()

    data class RenderValidations(
        val validation: List<FormValidation<CreateRecipePrepInput>>
    ) : CreateRecipePrepCommand()

    object ValidateForm : CreateRecipePrepCommand()

}
