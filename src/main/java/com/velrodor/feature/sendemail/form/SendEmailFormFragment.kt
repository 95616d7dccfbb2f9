/*
 * Shows an email form, relays its events to a view model and carries out the commands that view
 * model returns. Clicks and form changes become actions through postAction. Rendered commands
 * drive navigation, the loading state, the validation display, error snackbars and prefilling the
 * email field. The form manager holds the form's state for this fragment: it is set up once in
 * onFirstLaunch and cleared in onDestroy.
 */
package com.velrodor.feature.sendemail.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.navigation.fragment.findNavController
import com.velrodor.base.extension.hideSoftKeyboard
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.extension.setFocusAndShowKeyboard
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.databinding.FragmentSendEmailBinding
import com.velrodor.feature.sendemail.form.interaction.SendEmailAction
import com.velrodor.feature.sendemail.form.interaction.SendEmailCommand
import com.velrodor.feature.sendemail.form.validation.SendEmailFormManager

internal class SendEmailFormFragment : InteractionFragment<FragmentSendEmailBinding, SendEmailCommand, SendEmailAction, SendEmailFormViewModel>() {

    override val viewModel: SendEmailFormViewModel by viewModel()

    /**
     * Created with the fragment rather than with its view, so it is released in onDestroy and not
     * when the view is torn down.
     */
    private val formManager = SendEmailFormManager()

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = FragmentSendEmailBinding.inflate(inflater, parent, attachToParent)

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        setupListeners()
        setupForm()
    }

    override fun renderCommand(command: SendEmailCommand) {
        when (command) {
            SendEmailCommand.NavigateBack -> findNavController().navigateUp()
            is SendEmailCommand.NavigateToResult -> navigateToResult()
            is SendEmailCommand.SetProgress -> {
                // The button is made invisible rather than gone, so it keeps its space while the
                // progress bar shows. The bar is removed from the layout whenever isLoading is
                // false.
                binding.sendButton.isInvisible = command.isLoading
                binding.progressBar.isGone = !command.isLoading
            }
            SendEmailCommand.ValidateForm -> formManager.validate()
            is SendEmailCommand.RenderValidations -> formManager.renderValidations(requireContext(), command.validations)
            is SendEmailCommand.ShowErrorSnackbar -> errorHandler.makeError(command.message)
            is SendEmailCommand.PopulateInputs -> {
                formManager.populateInput(command.email)
                delayed(200L) { binding.email.setFocusAndShowKeyboard() }
            }
        }
    }

    private fun setupForm() {
        // Each change the form manager reports is posted to the view model as FormUpdated.
        formManager.initForm(binding.email) {
            postAction(SendEmailAction.FormUpdated(it))
        }
    }

    private fun setupListeners() {
        with(binding) {
            sendButton.setOnClickListener {
                // The keyboard is hidden before the action is posted, so it does not stay open
                // over the result of sending.
                hideSoftKeyboard()
                postAction(SendEmailAction.SendClicked)
            }
            toolbar.onLeftIconClick = {
                hideSoftKeyboard()
                postAction(SendEmailAction.BackClicked)
            }
        }
    }

    override fun hasBottomNavigation(): Boolean = false

    private fun navigateToResult() {
        findNavController().safeNavigate(SendEmailFormFragmentDirections.actionSendEmailFormFragmentToSendEmailResultFragment())
    }

    override fun onDestroy() {
        formManager.clear()
        super.onDestroy()
    }

}
