/*
 * Screen where the user picks a request type, types details and sends a help request.
 * onFirstLaunch fills the request dropdown, wires the toolbar, binds both inputs to the shared
 * FormManager and hooks the send button. User events go to the view model as actions through
 * postAction. The view model answers with commands in renderCommand, which validate the form, show
 * errors or progress, hide the keyboard or navigate.
 */
package com.velrodor.feature.contactform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.velrodor.R
import com.velrodor.base.extension.hideSoftKeyboard
import com.velrodor.base.extension.requireAutoComplete
import com.velrodor.base.extension.requireEditText
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.extension.setInputText
import com.velrodor.base.form.FormManager
import com.velrodor.base.form.model.FormUpdateType
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.databinding.FragmentContactFormBinding
import com.velrodor.feature.contactform.interaction.ContactFormAction
import com.velrodor.feature.contactform.interaction.ContactFormCommand
import com.velrodor.feature.contactform.validator.ContactFormInput
import com.velrodor.firebase.FirebaseEvents

class ContactFormFragment :
    InteractionFragment<FragmentContactFormBinding, ContactFormCommand, ContactFormAction, ContactFormViewModel>() {
    override val viewModel: ContactFormViewModel by viewModel()

    /**
     * Lazy because resources are only available once the fragment is attached; setupRequestInput
     * is the first reader.
     */
    private val contactTypes by lazy {
        resources.getStringArray(R.array.contact_form_types).toMutableList()
    }

    /**
     * Assigned in onFirstLaunch; reading it before then throws.
     */
    private lateinit var userLevel: String
    /**
     * Bound to the inputs in setupForms and later driven by the ValidateForm and RenderValidations
     * commands.
     */
    private val formManager = FormManager<ContactFormInput>()

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentContactFormBinding {
        return FragmentContactFormBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        userLevel = getString(viewModel.userLevel.planName)
        setupToolbar()
        setupRequestInput()
        setupForms()
        setupListeners()

        firebaseAnalytics.logEvent(FirebaseEvents.VIEW_SUBSCRIPTION_CONTACT_FORM.value, null)
    }

    override fun renderCommand(command: ContactFormCommand) {
        when (command) {
            // Screen changes happen only here, on view-model commands, never directly from click
            // listeners.
            ContactFormCommand.NavigateUp -> findNavController().navigateUp()
            ContactFormCommand.NavigateToSupportConfirmationFragment -> navigateToSupportConfirmationFragment()
            ContactFormCommand.ValidateForm -> formManager.validate()
            is ContactFormCommand.RenderValidations -> formManager
                .renderValidations(requireContext(), command.validations)
            is ContactFormCommand.ShowErrorSnackbar -> errorHandler.makeError(command.error)
            is ContactFormCommand.ChangeProgressBarVisibility -> binding.progressView
                .setVisible(command.isVisible)
            is ContactFormCommand.RenderErrorHandler -> errorHandler.makeError(command.message)
            ContactFormCommand.HideKeyboard -> hideSoftKeyboard()
        }
    }

    override fun hasBottomNavigation() = false

    private fun navigateToSupportConfirmationFragment() {
        findNavController().safeNavigate(
            ContactFormFragmentDirections.actionContactFormFragmentToSupportConfirmationFragment()
        )
    }

    private fun setupListeners() {
        // Logs the chosen request type and asks the view model to validate and send the form.
        binding.openHelpRequest.setOnClickListener {
            // The action is posted first, then the event is logged with the dropdown text as it
            // stands at click time.
            postAction(ContactFormAction.OpenHelpRequestButtonClicked)
            firebaseAnalytics.logEvent(
                FirebaseEvents.SUBSCRIPTION_CONTACT_FORM_OPEN_REQUEST.value,
                bundleOf(
                    "requestType" to binding.requestInput.requireAutoComplete().text
                )
            )
        }
    }

    private fun setupForms() {
        // The when has no else branch, so a new ContactFormInput constant does not compile until
        // it is mapped to a view here.
        formManager.init(
            inputs = ContactFormInput.values().associateWith { contactFormInput ->
                when (contactFormInput) {
                    ContactFormInput.REQUEST -> binding.requestInput
                    ContactFormInput.DETAILS -> binding.detailsInput
                }
            },
            withFieldUpdates = true,
            onUpdate = { formUpdate ->
                if (formUpdate.type == FormUpdateType.FIELD_UPDATE) {
                    // Recomputed only on field updates: with request "General" and empty details
                    // the button stays disabled, and typing any detail enables it. Every update,
                    // of any type, is still forwarded to the view model.
                    binding.openHelpRequest.isEnabled =
                        binding.requestInput.requireAutoComplete().text.isNotEmpty() &&
                        binding.detailsInput.requireEditText().text.isNotEmpty()
                }

                postAction(ContactFormAction.FormUpdated(formUpdate))
            }
        )
    }

    private fun setupRequestInput() {
        // Preselects the first contact type; first() throws if the string array is empty.
        binding.requestInput.setInputText(contactTypes.first())
        // The adapter shares the same list, so the preselected text matches the first dropdown
        // entry.
        binding.requestInput.requireAutoComplete()
            .setAdapter(ArrayAdapter(requireContext(), R.layout.item_spinner_text_input, contactTypes))
    }

    private fun setupToolbar() {
        // The back icon only posts an action and logs it; leaving the screen waits for the
        // NavigateUp command.
        binding.toolbar.onLeftIconClick = {
            postAction(ContactFormAction.OnLeftToolbarIconClicked)

            firebaseAnalytics.logEvent(FirebaseEvents.SUBSCRIPTION_CONTACT_FORM_BACK_SELECTED.value, null)
        }
    }
}
