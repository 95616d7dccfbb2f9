/*
 * Defines the closed set of one-off sign-in screen commands as ViewCommand subtypes, covering
 * navigation, dialogs and snackbars, the loading flag and form validation. Because the class is
 * sealed, a when expression over it can be exhaustive, so adding a subtype forces every such
 * handler to change. Objects carry no data, and data classes carry what the receiver needs.
 */
package com.velrodor.feature.signin.interaction

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.validator.FormValidation
import com.velrodor.feature.signin.validation.SignInInput
import com.velrodor.feature.signup.model.SignUpArgs
import com.velrodor.feature.whats_new.model.WhatsNewArgs

sealed class SignInCommand : ViewCommand {
    object NavigateToMacroTrackerFragment : SignInCommand()
    object NavigateToSelectAppVersionFragment : SignInCommand()
    /**
     * Both What's New destinations take the same WhatsNewArgs type.
     */
    data class NavigateToWhatsNewCalculateMacrosFragment(val args: WhatsNewArgs) : SignInCommand()
    data class NavigateToWhatsNewCookbookFragment(val args: WhatsNewArgs) : SignInCommand()
    data class NavigateToSignUpFragment(val args: SignUpArgs) : SignInCommand()
    object NavigateToSupportFragment : SignInCommand()
    object PopUpToIntroductoryFragment : SignInCommand()
    data class ShowDialog(val message: RString) : SignInCommand()
    data class ShowErrorSnackbar(val error: RString) : SignInCommand()
    /**
     * Only the flag changes, so one command both shows and hides progress.
     */
    data class ChangeProgressBarVisible(val isLoading: Boolean) : SignInCommand()
    data class SubmitEmailInput(val email: String) : SignInCommand()
    /**
     * Holds one FormValidation result for each SignInInput that was checked.
     */
    data class RenderValidations(val validations: List<FormValidation<SignInInput>>) : SignInCommand()
    object ValidateForm : SignInCommand()
}
