package com.velrodor.feature.contactform

import com.velrodor.R
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.SupportRepository
import com.velrodor.base.flow.lifecycle.getSources
import com.velrodor.base.flow.livedata.InputFetchStateLiveData
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.validator.FormValidationResult
import com.velrodor.feature.contactform.interaction.ContactFormAction
import com.velrodor.feature.contactform.interaction.ContactFormAction.FormUpdated
import com.velrodor.feature.contactform.interaction.ContactFormAction.OnLeftToolbarIconClicked
import com.velrodor.feature.contactform.interaction.ContactFormAction.OpenHelpRequestButtonClicked
import com.velrodor.feature.contactform.interaction.ContactFormCommand
import com.velrodor.feature.contactform.interaction.ContactFormCommand.ChangeProgressBarVisibility
import com.velrodor.feature.contactform.interaction.ContactFormCommand.HideKeyboard
import com.velrodor.feature.contactform.interaction.ContactFormCommand.NavigateToSupportConfirmationFragment
import com.velrodor.feature.contactform.interaction.ContactFormCommand.NavigateUp
import com.velrodor.feature.contactform.interaction.ContactFormCommand.RenderErrorHandler
import com.velrodor.feature.contactform.interaction.ContactFormCommand.RenderValidations
import com.velrodor.feature.contactform.interaction.ContactFormCommand.ShowErrorSnackbar
import com.velrodor.feature.contactform.interaction.ContactFormCommand.ValidateForm
import com.velrodor.feature.contactform.model.PremiumSupportRequestBody
import com.velrodor.feature.contactform.validator.ContactFormInput
import com.velrodor.feature.contactform.validator.ContactFormValidator
import com.velrodor.feature.userdata.UserSubscriptionPlan

class ContactFormViewModel(
    private val inputValidator: ContactFormValidator,
    private val supportRepository: SupportRepository,
    private val userDataStorage: UserDataStorage
) : InteractionViewModel<ContactFormCommand, ContactFormAction>() {

    /**
     * Every fetch state of the support request goes to observeSendPremiumSupportRequest; the
     * request body is passed on each refresh, not fixed at creation.
     */
    private val sendPremiumSupportRequest: InputFetchStateLiveData<Unit, PremiumSupportRequestBody> =
        getSources().singleWithArg { args: PremiumSupportRequestBody ->
            supportRepository.sendPremiumSupportRequest(args)
        }.also { observe(it, ::observeSendPremiumSupportRequest) }

    init {
        // Validation results drive both the field error rendering and, for a whole-form pass,
        // sending the request.
        observe(inputValidator.validations, ::observeInputValidations)
    }

    fun getUserLevel(): UserSubscriptionPlan = userDataStorage.subscriptionPlan

    override fun onAction(action: ContactFormAction) {
        when (action) {
            is FormUpdated -> inputValidator.submitFormUpdate(action.updates)
            OnLeftToolbarIconClicked -> postDisposableCommands(NavigateUp)
            // Nothing is sent here; the request goes out only when a Form validation result
            // arrives with every field valid.
            OpenHelpRequestButtonClicked -> postDisposableCommands(ValidateForm, HideKeyboard)
        }
    }

    /**
     * Single results only re-render validations; only a Form result can lead to a send.
     */
    private fun observeInputValidations(result: FormValidationResult<ContactFormInput>) {
        when (result) {
            is FormValidationResult.Form -> {
                result.areValid.let { valid ->
                    when {
                        // The body is read from the validator's current model, not from the
                        // validation result itself.
                        valid -> sendPremiumSupportRequest.refresh(
                            PremiumSupportRequestBody(
                                yourRequest = inputValidator.model.request,
                                moreDetails = inputValidator.model.details,
                            )
                        )
                        // An invalid submission shows one snackbar plus the per-field errors, and
                        // no request is made.
                        !valid -> postDisposableCommands(
                            ShowErrorSnackbar(R.string.error_validations_snackbar.toStrRes()),
                            RenderValidations(result.validations)
                        )
                    }
                }
            }
            is FormValidationResult.Single -> postDisposableCommands(RenderValidations(result.validations))
        }
    }

    /**
     * The progress bar is hidden on both Success and Error, so it never stays visible once the
     * request has ended.
     */
    private fun observeSendPremiumSupportRequest(state: FetchState<Unit>) {
        when (state) {
            is FetchState.Progress -> postDisposableCommands(ChangeProgressBarVisibility(true))
            is FetchState.Success -> postDisposableCommands(
                ChangeProgressBarVisibility(false),
                NavigateToSupportConfirmationFragment
            )
            is FetchState.Error -> postDisposableCommands(
                ChangeProgressBarVisibility(false),
                RenderErrorHandler(ErrorMessageResolver.resolve(state.cause))
            )
        }
    }
}
