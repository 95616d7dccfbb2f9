/*
 * Sealed set of one-way commands a ViewModel emits for the view to carry out: toggling progress,
 * filling and validating the profile form, showing errors, launching intents and navigating.
 */
package com.velrodor.feature.updateprofile.interaction

import android.content.Intent
import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.validator.FormValidation
import com.velrodor.feature.updateprofile.validation.UpdateProfileInput

/**
 * Commands that are used by ViewModel to issue actions to perform by Activity or Fragment.
 */
sealed class UpdateProfileCommand : ViewCommand {
    data class ChangeProgressBarVisibility(val isVisible: Boolean) : UpdateProfileCommand()
    data class PopulateInputs(
        val email: String,
        val firstName: String,
        val lastName: String
    ) : UpdateProfileCommand()
    /**
     * Carries validation results typed by UpdateProfileInput so the view can match each one to its
     * field.
     */
    data class RenderValidations(
        val validations: List<FormValidation<UpdateProfileInput>>
    ) : UpdateProfileCommand()
    data class ShowErrorSnackbar(val message: RString) : UpdateProfileCommand()

    data class LaunchIntent(val intent: Intent) : UpdateProfileCommand()

    object NavigateToAccountDeletionFeedback : UpdateProfileCommand()
    object NavigateUp : UpdateProfileCommand()
    /**
     * Asks the view to run form validation. It carries no data, so one shared object is enough.
     */
    object ValidateForm : UpdateProfileCommand()
}
