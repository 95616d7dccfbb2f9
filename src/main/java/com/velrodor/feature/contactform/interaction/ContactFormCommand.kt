/*
 * One-shot instructions the view model posts to the view: render validations or errors, toggle
 * progress, request validation, navigate or hide the keyboard.
 */
package com.velrodor.feature.contactform.interaction

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.validator.FormValidation
import com.velrodor.feature.contactform.validator.ContactFormInput

sealed class ContactFormCommand: ViewCommand {

    /**
     * Comes from either a whole-form or a single-field validator result, so the list may cover one
     * field or all of them.
     */
    data class RenderValidations(val validations: List<FormValidation<ContactFormInput>>) : ContactFormCommand()

    data class ShowErrorSnackbar(val error: RString) : ContactFormCommand()

    data class RenderErrorHandler(val message: RString) : ContactFormCommand()

    data class ChangeProgressBarVisibility(val isVisible: Boolean) : ContactFormCommand()

    object ValidateForm : ContactFormCommand()

    object NavigateUp : ContactFormCommand()

    object NavigateToSupportConfirmationFragment : ContactFormCommand()

    object HideKeyboard : ContactFormCommand()

}
