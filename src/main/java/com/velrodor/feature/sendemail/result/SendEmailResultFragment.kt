/*
 * Shows the result screen of the send-email flow, with the bottom navigation hidden. The OK button
 * and the toolbar back icon post actions to SendEmailResultViewModel. The view model answers with
 * commands, and renderCommand turns those into navigation. Listeners are set up in onFirstLaunch.
 */
package com.velrodor.feature.sendemail.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.databinding.FragmentSendEmailResultBinding
import com.velrodor.feature.sendemail.result.interactor.SendEmailResultAction
import com.velrodor.feature.sendemail.result.interactor.SendEmailResultCommand

class SendEmailResultFragment :
    InteractionFragment<FragmentSendEmailResultBinding, SendEmailResultCommand, SendEmailResultAction, SendEmailResultViewModel>() {

    override fun hasBottomNavigation() = false

    override val viewModel: SendEmailResultViewModel by viewModel()

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSendEmailResultBinding =
        FragmentSendEmailResultBinding.inflate(inflater, parent, attachToParent)

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        setupListeners()
    }

    override fun renderCommand(command: SendEmailResultCommand) {
        when (command) {
            // NavigateBack moves up to the previous destination, whether the OK button or the
            // toolbar back icon triggered it.
            SendEmailResultCommand.NavigateBack -> findNavController().navigateUp()
        }
    }

    private fun setupListeners() {
        binding.okButton.setOnClickListener {
            postAction(SendEmailResultAction.DoneClicked)
        }

        // The toolbar's left icon posts BackClicked instead of navigating directly, so the view
        // model decides what back does.
        binding.toolbar.onLeftIconClick = {
            postAction(SendEmailResultAction.BackClicked)
        }
    }
}
