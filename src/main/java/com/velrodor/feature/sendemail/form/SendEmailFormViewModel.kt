/*
 * Turns user actions on the send-email form into view commands and validator updates, and reacts
 * to validation results. The stored user email prefills the form at start, and field edits go to
 * the input validator, whose results come back through observeFormResult. Only a valid whole-form
 * result hands the validator's model to the networking interactor, which does the actual sending.
 * Single-field results just render their messages, and an invalid whole-form result also shows an
 * error snackbar.
 */
package com.velrodor.feature.sendemail.form

import androidx.annotation.VisibleForTesting
import com.velrodor.R
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.validator.FormValidationResult
import com.velrodor.feature.sendemail.form.interaction.SendEmailAction
import com.velrodor.feature.sendemail.form.interaction.SendEmailCommand
import com.velrodor.feature.sendemail.form.validation.SendEmailInput
import com.velrodor.feature.sendemail.form.validation.SendEmailInputValidator

class SendEmailFormViewModel(
    private val inputValidator: SendEmailInputValidator,
    private val networkInteractor: SendEmailNetworkingInteractor,
    userDataStorage: UserDataStorage
) : InteractionViewModel<SendEmailCommand, SendEmailAction>(networkInteractor) {

    init {
        observe(inputValidator.validations, ::observeFormResult)
        postDisposableCommands(
            SendEmailCommand.PopulateInputs(email = userDataStorage.email)
        )
    }

    override fun onAction(action: SendEmailAction) = when(action) {
        SendEmailAction.BackClicked -> postDisposableCommands(SendEmailCommand.NavigateBack)
        // Send only asks for form validation; the email is sent later, and only when a valid
        // whole-form result reaches observeFormResult.
        SendEmailAction.SendClicked -> postDisposableCommands(SendEmailCommand.ValidateForm)
        is SendEmailAction.FormUpdated -> inputValidator.submitFormUpdate(action.update)
    }

    @VisibleForTesting
    internal fun observeFormResult(result: FormValidationResult<SendEmailInput>) {
        when (result) {
            is FormValidationResult.Form -> {
                if (result.areValid) {
                    // Uses the validator's current model rather than the result itself, so the
                    // address sent is whatever the validator last holds.
                    networkInteractor.sendEmail(inputValidator.model)
                } else {
                    postDisposableCommands(
                        SendEmailCommand.ShowErrorSnackbar(R.string.error_validations_snackbar.toStrRes()),
                        SendEmailCommand.RenderValidations(result.validations)
                    )
                }
            }
            is FormValidationResult.Single -> {
                postDisposableCommands(SendEmailCommand.RenderValidations(result.validations))
            }
        }
    }
}
