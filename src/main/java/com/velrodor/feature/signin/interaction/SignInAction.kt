/*
 * Defines the closed set of sign-in screen events as ViewAction subtypes; data classes carry
 * payloads, while objects are payload-free singletons for the three clicks.
 */
package com.velrodor.feature.signin.interaction

import com.velrodor.base.form.model.FormUpdate
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.signin.model.SignInArgs
import com.velrodor.feature.signin.validation.SignInInput

sealed class SignInAction : ViewAction {
    /**
     * Pairs the screen's start arguments with an androidId string.
     */
    data class OnScreenStarted(val args: SignInArgs, val androidId: String) : SignInAction()
    data class FormUpdated(val updates: FormUpdate<SignInInput>) : SignInAction()
    object OnSignInHelpClicked : SignInAction()
    object OnSignUpClicked : SignInAction()
    object OnSignInClicked : SignInAction()
}
