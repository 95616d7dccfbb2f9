package com.velrodor.feature.create_meal.recipe.steps.time.interaction

import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.validator.FormValidation
import com.velrodor.feature.create_meal.recipe.steps.time.form.CreateRecipeTimeInput
import com.velrodor.feature.create_meal.recipe.steps.time.form.CreateRecipeTimeInputModel

/**
 * Sealed class representing the set of possible commands the ViewModel
 * can issue to the View (Coordinator). These commands encapsulate the
 * business logic results or actions that the ViewModel wants the View
 * to execute.
 */
sealed class CreateRecipeTimeCommand : ViewCommand {
    /**
     * Command to populate the form with the provided model data.
     */
    data class PopulateInputs(val model: CreateRecipeTimeInputModel) : CreateRecipeTimeCommand()

    /**
     * Command to trigger form validation.
     */
    object ValidateForm : CreateRecipeTimeCommand()

    /**
     * Command to render validation results.
     */
    data class RenderValidations(val validation: List<FormValidation<CreateRecipeTimeInput>>) : CreateRecipeTimeCommand()

    /**
     * Command to confirm validation after success.
     */
    object ConfirmValidated : CreateRecipeTimeCommand()
}
