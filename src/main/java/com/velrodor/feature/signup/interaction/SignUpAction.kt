/*
 * Defines the closed set of inputs the sign-up screen hands to its view model: screen start with
 * its arguments, three button events, and form edits typed by SignUpInput.
 */
package com.velrodor.feature.signup.interaction

import com.velrodor.base.form.model.FormUpdate
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.signup.model.SignUpArgs
import com.velrodor.feature.signup.validation.SignUpInput

/**
 * Being sealed, a when over these subclasses can be exhaustive without an else branch.
 */
sealed class SignUpAction : ViewAction {
    data class OnScreenStarted(val args: SignUpArgs) : SignUpAction()
    object OnSignUpClicked : SignUpAction()
    object OnSignInClicked : SignUpAction()
    object OnConfirmSignIn : SignUpAction()
    data class FormUpdated(val updates: FormUpdate<SignUpInput>) : SignUpAction()
}
