/*
 * Events the profile screen sends to its view model. Each is a singleton except FormUpdated, which
 * carries a field change that the view model hands to the input validator.
 */
package com.velrodor.feature.updateprofile.interaction

import com.velrodor.base.form.model.FormUpdate
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.updateprofile.validation.UpdateProfileInput

sealed class UpdateProfileAction : ViewAction {
    object OnScreenStarted : UpdateProfileAction()
    object SaveClicked : UpdateProfileAction()
    object OnDeleteAccountClicked : UpdateProfileAction()
    object OnPrivacyPolicyClicked : UpdateProfileAction()
    object OnTermsConditionsClicked : UpdateProfileAction()
    object BackClicked : UpdateProfileAction()
    data class FormUpdated(val update: FormUpdate<UpdateProfileInput>) : UpdateProfileAction()
}
