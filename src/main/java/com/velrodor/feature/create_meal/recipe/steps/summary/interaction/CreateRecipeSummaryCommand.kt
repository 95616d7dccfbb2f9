/*
 * Lists the commands for the recipe summary step: filling the inputs from a model, showing an
 * image file, requesting and confirming validation, and showing per-input validation results.
 */
package com.velrodor.feature.create_meal.recipe.steps.summary.interaction

import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.validator.FormValidation
import com.velrodor.feature.create_meal.recipe.steps.summary.form.CreateRecipeSummaryInput
import com.velrodor.feature.create_meal.recipe.steps.summary.form.CreateRecipeSummaryInputModel
import java.io.File

sealed class CreateRecipeSummaryCommand : ViewCommand {

    data class PopulateInputs(val model: CreateRecipeSummaryInputModel) : CreateRecipeSummaryCommand()

    data class SetImage(val image: File) : CreateRecipeSummaryCommand()

    object ValidateForm : CreateRecipeSummaryCommand()

    object ConfirmValidated : CreateRecipeSummaryCommand()

    /**
     * Each entry is typed by CreateRecipeSummaryInput, so results stay tied to this step's inputs.
     * The list type also allows it to be empty.
     */
    data class RenderValidations(val validation: List<FormValidation<CreateRecipeSummaryInput>>) : CreateRecipeSummaryCommand()

}
