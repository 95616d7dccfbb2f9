/*
 * Holds the time step's form logic. Updates from the fragment go through the validator and are
 * saved to recipe storage. Stored times are pushed back into the inputs when the view is created,
 * and validator results become commands that either show errors or confirm the step.
 */
package com.velrodor.feature.create_meal.recipe.steps.time

import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.validator.FormValidationResult
import com.velrodor.feature.create_meal.recipe.steps.time.form.CreateRecipeTimeInput
import com.velrodor.feature.create_meal.recipe.steps.time.form.CreateRecipeTimeValidator
import com.velrodor.feature.create_meal.recipe.steps.time.interaction.CreateRecipeTimeAction
import com.velrodor.feature.create_meal.recipe.steps.time.interaction.CreateRecipeTimeCommand
import com.velrodor.feature.create_meal.recipe.storage.CreateRecipeStorage

class CreateRecipeTimeViewModel(
    private val validator: CreateRecipeTimeValidator,
    private val storage: CreateRecipeStorage,
) : InteractionViewModel<CreateRecipeTimeCommand, CreateRecipeTimeAction>() {

    init {
        // Subscribed at construction, so observeFormValidations handles every result the validator
        // emits.
        observe(validator.validations, ::observeFormValidations)
    }

    override fun onAction(action: CreateRecipeTimeAction) {
        when (action) {
            CreateRecipeTimeAction.ViewCreated -> {
                // populate inputs with stored data
                if (!storage.time.isEmpty()) {
                    postDisposableCommands(
                        CreateRecipeTimeCommand.PopulateInputs(storage.time)
                    )
                }
            }
            is CreateRecipeTimeAction.FormUpdated -> {
                // Submitting comes first, so validator.model already includes this update when it
                // is stored.
                validator.submitFormUpdate(action.update)

                // store model
                storage.time = validator.model
            }
        }
    }

    /**
     * Posts ValidateForm so the fragment runs its form manager's check.
     */
    fun validate() {
        postDisposableCommands(
            CreateRecipeTimeCommand.ValidateForm
        )
    }

    private fun observeFormValidations(validations: FormValidationResult<CreateRecipeTimeInput>) {
        // A Form result confirms the step only when it reports all fields valid; otherwise its
        // validations are rendered. A Single result is always rendered and never confirms.
        when (validations) {
            is FormValidationResult.Form ->
                if (validations.areValid) {
                    postDisposableCommands(
                        CreateRecipeTimeCommand.ConfirmValidated
                    )
                } else {
                    postDisposableCommands(
                        CreateRecipeTimeCommand.RenderValidations(validations.validations)
                    )
                }
            is FormValidationResult.Single ->
                postDisposableCommands(
                    CreateRecipeTimeCommand.RenderValidations(validations.validations)
                )
        }
    }

}
