/*
 * Shows the support confirmation screen without bottom navigation and leaves it when OK is
 * pressed. A click posts OnOkButtonClicked, SupportConfirmationViewModel answers with a NavigateUp
 * command, and renderCommand carries that out through the navigation controller.
 */
package com.velrodor.feature.supportconfirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.databinding.FragmentSupportConfirmationBinding
import com.velrodor.feature.supportconfirmation.interaction.SupportConfirmationAction
import com.velrodor.feature.supportconfirmation.interaction.SupportConfirmationCommand

class SupportConfirmationFragment : InteractionFragment<
        FragmentSupportConfirmationBinding,
        SupportConfirmationCommand,
        SupportConfirmationAction,
        SupportConfirmationViewModel>() {

    override val viewModel: SupportConfirmationViewModel by viewModel()

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSupportConfirmationBinding {
        return FragmentSupportConfirmationBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        initListeners()
    }

    override fun hasBottomNavigation(): Boolean {
        return false
    }

    private fun initListeners() {
        // The button only posts an action, and navigation waits for the view model's command.
        binding.okButton.setOnClickListener {
            postAction(SupportConfirmationAction.OnOkButtonClicked)
        }
    }

    override fun renderCommand(command: SupportConfirmationCommand) {
        when (command) {
            // Returns to the previous destination in the navigation graph.
            SupportConfirmationCommand.NavigateUp -> {
                findNavController().navigateUp()
            }
        }
    }
}
