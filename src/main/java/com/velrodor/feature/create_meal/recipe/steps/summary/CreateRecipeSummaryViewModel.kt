/*
 * Connects the recipe summary form to the shared recipe storage. Actions from the screen arrive
 * through onAction. Form edits are passed to the validator, and the validator's model is then
 * copied into storage. Chosen images are stored and sent back to the view as commands. Validation
 * results are observed from construction onward and become render or confirm commands. validate()
 * only posts a ValidateForm command and never calls the validator itself.
 */
package com.velrodor.feature.create_meal.recipe.steps.summary

import com.velrodor.base.form.model.FormUpdate
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.validator.FormValidationResult
import com.velrodor.feature.create_meal.recipe.steps.summary.form.CreateRecipeSummaryInput
import com.velrodor.feature.create_meal.recipe.steps.summary.form.CreateRecipeSummaryValidator
import com.velrodor.feature.create_meal.recipe.steps.summary.interaction.CreateRecipeSummaryAction
import com.velrodor.feature.create_meal.recipe.steps.summary.interaction.CreateRecipeSummaryCommand
import com.velrodor.feature.create_meal.recipe.storage.CreateRecipeStorage

import java.io.File

class CreateRecipeSummaryViewModel(
    private val validator: CreateRecipeSummaryValidator,
    private val storage: CreateRecipeStorage,
) : InteractionViewModel<CreateRecipeSummaryCommand, CreateRecipeSummaryAction>() {

    init {
        // Subscribing in init means results from every later form update reach
        // observeFormValidations without the view having to register anything.
        observe(validator.validations, ::observeFormValidations)
    }

    override fun onAction(action: CreateRecipeSummaryAction) {
        when (action) {
            CreateRecipeSummaryAction.OnViewCreated -> onViewCreated()
            is CreateRecipeSummaryAction.OnImageSelected -> onImageSelected(action.image)
            is CreateRecipeSummaryAction.OnInputUpdated -> onInputUpdated(action.update)
            CreateRecipeSummaryAction.OnImageCleared -> {
                // Clearing nulls the image and also sets removeImage, so storage records an
                // explicit removal separately from an image that was never chosen.
                storage.image = null
                storage.removeImage = true
            }
        }
    }

    private fun onInputUpdated(update: FormUpdate<CreateRecipeSummaryInput>) {
        validator.submitFormUpdate(update)
        // This read must follow submitFormUpdate, so storage receives the model as it stands after
        // this update.
        storage.summary = validator.model
    }

    private fun onImageSelected(image: File) {
        storage.image = image
        // The image is stored before the command is posted, so a later onViewCreated can restore
        // the same file.
        postDisposableCommands(CreateRecipeSummaryCommand.SetImage(image))
    }

    private fun onViewCreated() {
        // On each view creation, state is replayed from storage. When nothing is stored, no
        // commands are yielded.
        disposableCommands {
            val image = storage.image
            if (image != null) {
                yield(CreateRecipeSummaryCommand.SetImage(image))
            }
            // A summary with name "Soup" and the default description is not empty, so
            // PopulateInputs is still yielded.
            if (!storage.summary.isEmpty())
                yield(CreateRecipeSummaryCommand.PopulateInputs(storage.summary))
        }
    }

    fun validate() {
        postDisposableCommands(CreateRecipeSummaryCommand.ValidateForm)
    }

    private fun observeFormValidations(result: FormValidationResult<CreateRecipeSummaryInput>) {
        when (result) {
            is FormValidationResult.Single ->
                // return validation status against input
                postDisposableCommands(CreateRecipeSummaryCommand.RenderValidations(result.validations))

            is FormValidationResult.Form -> {
                // A failed whole-form check renders all statuses, while a passing one sends only
                // ConfirmValidated.
                if (result.areValid) {
                    // on success, confirm the whole form is valid
                    postDisposableCommands(CreateRecipeSummaryCommand.ConfirmValidated)
                } else {
                    // return all validation statuses for rendering on ui
                    postDisposableCommands(CreateRecipeSummaryCommand.RenderValidations(result.validations))
                }
            }
        }
    }


}
