/*
 * Keeps the prep step's form state: each field update goes through the validator and the
 * validator's model is then saved to storage, stored values are sent back to the view on creation,
 * and validation results are turned into commands. A valid whole-form result confirms the step and
 * clears focus; anything else renders the validation messages.
 */
package com.velrodor.feature.create_meal.recipe.steps.prep

import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.validator.FormValidationResult
import com.velrodor.feature.create_meal.recipe.steps.prep.form.CreateRecipePrepInput
import com.velrodor.feature.create_meal.recipe.steps.prep.form.CreateRecipePrepValidator
import com.velrodor.feature.create_meal.recipe.steps.prep.interaction.CreateRecipePrepAction
import com.velrodor.feature.create_meal.recipe.steps.prep.interaction.CreateRecipePrepCommand
import com.velrodor.feature.create_meal.recipe.storage.CreateRecipeStorage

internal class CreateRecipePrepViewModel(
    private val validator: CreateRecipePrepValidator,
    private val storage: CreateRecipeStorage
) : InteractionViewModel<CreateRecipePrepCommand, CreateRecipePrepAction>() {

    init {
        // Subscribed in init so validator results are handled however soon they are emitted.
        observe(validator.validations, ::observeFormValidations)
    }

    /**
     * InteractionViewModel Overrides
     */
    override fun onAction(action: CreateRecipePrepAction) {
        when (action) {
            CreateRecipePrepAction.ViewCreated -> {
                // Empty storage skips PopulateInputs, leaving a fresh form blank.
                if (!storage.prep.isEmpty()) postDisposableCommands(CreateRecipePrepCommand.PopulateInputs(storage.prep))
            }
            is CreateRecipePrepAction.FormUpdated -> {
                // The update is submitted before reading validator.model, so storage gets the
                // model including this change.
                validator.submitFormUpdate(action.update)
                storage.prep = validator.model
            }
        }
    }

    /**
     * Public Methods
     */
    fun validate() = postDisposableCommands(CreateRecipePrepCommand.ValidateForm)

    /**
     * Private Methods
     */
    private fun observeFormValidations(value: FormValidationResult<CreateRecipePrepInput>) {
        when (value) {
            is FormValidationResult.Form -> {
                // Only a whole-form result can confirm the step; per-field results always just
                // render messages.
                if (value.areValid) postDisposableCommands(CreateRecipePrepCommand.ConfirmValidated, CreateRecipePrepCommand.ClearFocus)
                else postDisposableCommands(CreateRecipePrepCommand.RenderValidations(value.validations))
            }
            is FormValidationResult.Single -> {
                postDisposableCommands(CreateRecipePrepCommand.RenderValidations(value.validations))
            }
        }
    }
}
