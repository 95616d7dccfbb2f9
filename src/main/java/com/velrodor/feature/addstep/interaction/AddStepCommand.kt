package com.velrodor.feature.addstep.interaction

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.validator.FormValidation
import com.velrodor.feature.addstep.model.AddStepResult
import com.velrodor.feature.addstep.model.AddedStep
import com.velrodor.feature.addstep.validation.AddStepInput

/**
 * Instructions from AddStepViewModel to the fragment. After ValidateForm, an invalid form gets
 * RenderValidations plus ShowErrorSnackbar. A valid one gets SaveFragmentResult followed by
 * NavigateUp, in that order.
 */
sealed class AddStepCommand : ViewCommand {

    /**
     * Command the fragment to validate its inputs.
     */
    object ValidateForm : AddStepCommand()

    /**
     * Command the fragment to render validation errors.
     */
    data class RenderValidations(val validations: List<FormValidation<AddStepInput>>) : AddStepCommand()

    /**
     * Command the fragment to show an error snackbar.
     */
    data class ShowErrorSnackbar(val message: RString) : AddStepCommand()

    /**
     * Command the fragment to save the resulting step as its fragment result.
     */
    data class SaveFragmentResult(val result: AddStepResult) : AddStepCommand()

    /**
     * Command the fragment to navigate up.
     */
    object NavigateUp : AddStepCommand()

    /**
     * Command the fragment to populate its inputs with the given step.
     */
    data class PopulateInput(val step: AddedStep) : AddStepCommand()
}
