/*
 * Lists the instructions sent back to the sign-up screen: toggling the progress bar, four
 * navigation targets, an info dialog, an error snackbar, rendering validation results and asking
 * for the form to be validated.
 */
package com.velrodor.feature.signup.interaction

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.validator.FormValidation
import com.velrodor.feature.signin.model.SignInArgs
import com.velrodor.feature.signup.validation.SignUpInput
import com.velrodor.feature.whats_new.model.WhatsNewArgs

sealed class SignUpCommand : ViewCommand {
    data class ChangeProgressBarVisible(val isVisible: Boolean) : SignUpCommand()
    data class NavigateToSignInFragment(val args: SignInArgs) : SignUpCommand()
    data class NavigateToWhatsNewFragment(val args: WhatsNewArgs) : SignUpCommand()
    data class NavigateToMacroTracker(val args: WhatsNewArgs) : SignUpCommand()
    object NavigateToTutorialFragment : SignUpCommand()
    data class ShowInfoDialog(
        val title: RString,
        val positiveButtonLabel: Int,
        val neutralButtonLabel: Int
    ) : SignUpCommand()
    data class ShowErrorSnackbar(val message: RString) : SignUpCommand()
    /**
     * Results are typed by SignUpInput, the same input type that FormUpdated in SignUpAction
     * carries, so updates and validations refer to one set of fields.
     */
    data class RenderValidations(
        val validations: List<FormValidation<SignUpInput>>
    ) : SignUpCommand()

    /**
     * Carries no data, so one shared object instance serves every request.
     */
    object ValidateForm : SignUpCommand()
}
