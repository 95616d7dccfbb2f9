/*
 * Lists the commands that the send-email view model and networking interactor post for the form's
 * view to carry out.
 */
package com.velrodor.feature.sendemail.form.interaction

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.validator.FormValidation
import com.velrodor.feature.sendemail.form.validation.SendEmailInput

sealed class SendEmailCommand : ViewCommand {

    /** Input validations */
    data class RenderValidations(val validations: List<FormValidation<SendEmailInput>>) : SendEmailCommand()

    /** Populate form inputs */
    data class PopulateInputs(val email: String) : SendEmailCommand()

    /** Navigation tasks */
    object NavigateBack : SendEmailCommand()
    /**
     * Posted only after the email request succeeds.
     */
    object NavigateToResult : SendEmailCommand()

    /** Form action tasks */
    object ValidateForm : SendEmailCommand()

    /** Reusable util commands */
    data class SetProgress(val isLoading: Boolean) : SendEmailCommand()
    /**
     * Carries a resolved string resource: either the fixed validation message or the message
     * derived from a send failure.
     */
    data class ShowErrorSnackbar(val message: RString) : SendEmailCommand()
}
