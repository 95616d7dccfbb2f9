/*
 * Turns actions from the add-step screen into one-off commands for its fragment, and builds the
 * step result on save. Saving takes a round trip: a save click asks the fragment to validate, and
 * the outcome comes back through the validator's stream, which is observed from construction.
 * ScreenStarted must arrive before any whole-form result, because the result is built from the
 * remembered source.
 */
package com.velrodor.feature.addstep

import com.velrodor.R
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.validator.FormValidationResult
import com.velrodor.feature.addstep.interaction.AddStepAction
import com.velrodor.feature.addstep.interaction.AddStepCommand
import com.velrodor.feature.addstep.mapper.AddedStepInternalMapper
import com.velrodor.feature.addstep.model.AddStepResult
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.addstep.validation.AddStepInput
import com.velrodor.feature.addstep.validation.AddStepInputValidator

class AddStepViewModel constructor(
    private val addedStepInternalMapper: AddedStepInternalMapper,
    private val inputValidator: AddStepInputValidator,
) : InteractionViewModel<AddStepCommand, AddStepAction>() {

    /**
     * Set only by ScreenStarted; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var source: AddStepSource
    /**
     * Only the Adding source sets this, and it is passed to the mapper; while editing it stays
     * null.
     */
    private var heading: String? = null

    init {
        observe(inputValidator.validations, ::observeValidations)
    }

    override fun onAction(action: AddStepAction) {
        when (action) {
            is AddStepAction.ScreenStarted -> {
                source = action.source
                // Editing fills the inputs with the existing step, while Adding only keeps the
                // group title for later mapping.
                when (val source = action.source) {
                    is AddStepSource.Adding -> heading = source.groupTitle
                    is AddStepSource.Editing -> postDisposableCommands(
                        AddStepCommand.PopulateInput(source.step),
                    )
                }
            }
            AddStepAction.BackClicked -> postDisposableCommands(
                AddStepCommand.NavigateUp,
            )
            // Nothing is saved here; the form's validation result later reaches
            // observeValidations, which decides whether to save.
            AddStepAction.SaveClicked -> postDisposableCommands(
                AddStepCommand.ValidateForm,
            )
            is AddStepAction.FormUpdated -> inputValidator.submitFormUpdate(action.update)
        }
    }

    // region Observers
    private fun observeValidations(result: FormValidationResult<AddStepInput>): Unit = when (result) {
        is FormValidationResult.Single -> postDisposableCommands(
            AddStepCommand.RenderValidations(result.validations),
        )
        is FormValidationResult.Form -> if (result.areValid) {
            // The local copy of the property lets each branch smart-cast to its subtype.
            val fragmentResult = when (val source = source) {
                is AddStepSource.Editing -> {
                    // Set the updated notes to this already existing step.
                    val updatedStep = source.step.copy(step = inputValidator.model.notes)
                    // Wrap with editing information.
                    AddStepResult(updatedStep, this.source)
                }
                is AddStepSource.Adding -> {
                    // Add the new step after transforming it to a model.
                    val step = addedStepInternalMapper.mapToModel(
                        inputValidator.model,
                        heading,
                    )
                    AddStepResult(step, source)
                }
            }
            // The result is saved before navigating up, so it exists when the previous screen
            // resumes.
            postDisposableCommands(
                AddStepCommand.SaveFragmentResult(fragmentResult),
                AddStepCommand.NavigateUp,
            )
        } else {
            // On invalid input the screen stays open, showing field errors plus a snackbar.
            postDisposableCommands(
                AddStepCommand.RenderValidations(result.validations),
                AddStepCommand.ShowErrorSnackbar(R.string.error_validations_snackbar.toStrRes()),
            )
        }
    }
    // endregion Observers
}
