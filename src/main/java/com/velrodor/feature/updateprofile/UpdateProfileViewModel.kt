/*
 * Drives the profile edit screen by turning view actions into one-shot commands and saving edited
 * names. On start, stored user data fills the form. Field edits go to the input validator, whose
 * results come back through observeValidation. A save click only asks the view to validate. A
 * valid whole-form result that differs from storage starts the remote save, and
 * observeSaveUserData handles its progress, success and error states, writing the returned user to
 * storage on success.
 */
package com.velrodor.feature.updateprofile

import com.velrodor.R
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.userdata.NetworkUser
import com.velrodor.base.datasource.model.userdata.SaveUserDataBody
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.IntentSource
import com.velrodor.base.validator.FormValidationResult
import com.velrodor.feature.updateprofile.interaction.UpdateProfileAction
import com.velrodor.feature.updateprofile.interaction.UpdateProfileCommand
import com.velrodor.feature.updateprofile.validation.UpdateProfileInput
import com.velrodor.feature.updateprofile.validation.UpdateProfileInputValidator
import com.velrodor.feature.userdata.UserSubscriptionPlan

class UpdateProfileViewModel(
    private val inputValidator: UpdateProfileInputValidator,
    private val userDataStorage: UserDataStorage,
    userRepository: UserRepository,
    private val intentFactory: IntentFactory
) : InteractionViewModel<UpdateProfileCommand, UpdateProfileAction>() {


    /**
     * Repository save wrapped as a source that takes the request body as its argument;
     * refresh(body) starts a call, and its FetchState updates reach observeSaveUserData.
     */
    private val saveUserData =
        sources.singleWithArg(function = userRepository::saveUserData)

    /**
     * Both subscriptions are registered at construction, before any action arrives; without
     * either, a save click would never reach the network or the navigation.
     */
    init {
        observe(saveUserData, ::observeSaveUserData)
        observe(inputValidator.validations, ::observeValidation)
    }


    /**
     * Read from storage on every access, so it reflects the latest saved data.
     */
    val userLevel: UserSubscriptionPlan get() = userDataStorage.subscriptionPlan

    override fun onAction(action: UpdateProfileAction) {
        when {

            action is UpdateProfileAction.OnScreenStarted -> {
                // Stored first and last names may be null and are sent as empty strings; email is
                // passed unchanged.
                postDisposableCommands(
                    UpdateProfileCommand.PopulateInputs(
                        email = userDataStorage.email,
                        firstName = userDataStorage.firstName.orEmpty(),
                        lastName = userDataStorage.lastName.orEmpty()
                    )
                )
            }

            action is UpdateProfileAction.FormUpdated -> {
                inputValidator.submitFormUpdate(action.update)
            }

            action == UpdateProfileAction.BackClicked -> {
                postDisposableCommands(UpdateProfileCommand.NavigateUp)
            }

            // Does not save here: saving starts only when observeValidation later receives a valid
            // whole-form result.
            action == UpdateProfileAction.SaveClicked -> {
                postDisposableCommands(UpdateProfileCommand.ValidateForm)
            }

            action == UpdateProfileAction.OnDeleteAccountClicked -> {
                postDisposableCommands(UpdateProfileCommand.NavigateToAccountDeletionFeedback)
            }

            action == UpdateProfileAction.OnPrivacyPolicyClicked -> {
                postDisposableCommands(
                    UpdateProfileCommand.LaunchIntent(
                        intentFactory.createBrowserIntent(
                            "https://www.app-vendor.example/about/privacy-policy/",
                            intentSource = IntentSource.MORE
                        )
                    )
                )
            }

            action == UpdateProfileAction.OnTermsConditionsClicked -> {
                postDisposableCommands(
                    UpdateProfileCommand.LaunchIntent(
                        intentFactory.createBrowserIntent(
                            "https://www.app-vendor.example/about/terms-disclosures/",
                            intentSource = IntentSource.MORE
                        )
                    )
                )
            }
        }
    }

    /**
     * Plain equality with no trimming or case folding, so "Ann" against stored "ann" counts as a
     * change; a stored null name against an empty form value also differs.
     */
    private fun userDataHasChanged() = inputValidator.model.email != userDataStorage.email
            || inputValidator.model.firstName != userDataStorage.firstName
            || inputValidator.model.lastName != userDataStorage.lastName


    /**
     * Only names are sent; fullName joins them with one space, e.g. "Ana" and "Lee" give "Ana
     * Lee", and an empty last name leaves a trailing space.
     */
    private fun createSaveUserDataBody() = SaveUserDataBody(
        firstName = inputValidator.model.firstName,
        lastName = inputValidator.model.lastName,
        fullName = inputValidator.model.firstName + " " + inputValidator.model.lastName
    )

    private fun observeValidation(result: FormValidationResult<UpdateProfileInput>) {

        // Form is a whole-form result that can lead to saving; Single is one field's result and is
        // only rendered.
        if (result is FormValidationResult.Form) {
            if (result.areValid) {
                // A valid form with no changes navigates up without a network call.
                val userDataHasChanged = userDataHasChanged()
                if (userDataHasChanged) {
                    saveUserData.refresh(createSaveUserDataBody())
                } else if (!userDataHasChanged) {
                    postDisposableCommands(UpdateProfileCommand.NavigateUp)
                }
            } else {
                // Invalid form: a general snackbar plus per-field errors, and no save.
                postDisposableCommands(
                    UpdateProfileCommand.ShowErrorSnackbar(R.string.error_validations_snackbar.toStrRes()),
                    UpdateProfileCommand.RenderValidations(result.validations)
                )
            }

        } else if (result is FormValidationResult.Single) {
            postDisposableCommands(
                UpdateProfileCommand.RenderValidations(
                    result.validations
                )
            )
        }
    }

    private fun observeSaveUserData(state: FetchState<NetworkUser>) {
        // The progress bar is shown on Progress and hidden again on both Success and Error.
        if (state is FetchState.Progress) {
            postDisposableCommands(UpdateProfileCommand.ChangeProgressBarVisibility(isVisible = true))
        } else if (state is FetchState.Success) {
            // Storage is updated from the server response before leaving the screen.
            userDataStorage.saveUserData(state.result.data)
            postDisposableCommands(
                UpdateProfileCommand.ChangeProgressBarVisibility(isVisible = false),
                UpdateProfileCommand.NavigateUp
            )
        } else if (state is FetchState.Error) {
            // On failure the screen stays open with a message resolved from the cause, so Save can
            // be pressed again.
            postDisposableCommands(
                UpdateProfileCommand.ChangeProgressBarVisibility(isVisible = false),
                UpdateProfileCommand.ShowErrorSnackbar(
                    ErrorMessageResolver.resolve(state.cause)
                )
            )
        }

    }

}
