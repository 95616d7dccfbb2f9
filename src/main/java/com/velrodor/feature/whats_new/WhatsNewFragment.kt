/*
 * Shows a screen with one button, labelled from the WhatsNewArgs in the navigation bundle, and
 * reports the screen start and each button click to WhatsNewViewModel as actions. The view model
 * answers with commands, which renderCommand turns into navigation to one of three destinations.
 * Only the macros destination takes an argument, a CalculateMyMacrosArgs carried inside the
 * command.
 */
package com.velrodor.feature.whats_new

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.databinding.FragmentWhatsNewBinding
import com.velrodor.feature.calculatemymacros.parent.model.CalculateMyMacrosArgs
import com.velrodor.feature.whats_new.interaction.WhatsNewAction
import com.velrodor.feature.whats_new.interaction.WhatsNewAction.OnButtonClicked
import com.velrodor.feature.whats_new.interaction.WhatsNewAction.OnScreenStarted
import com.velrodor.feature.whats_new.interaction.WhatsNewCommand
import com.velrodor.feature.whats_new.interaction.WhatsNewCommand.NavigateToCalculateMyMacrosFragment
import com.velrodor.feature.whats_new.interaction.WhatsNewCommand.NavigateToMacroTrackerFragment
import com.velrodor.feature.whats_new.interaction.WhatsNewCommand.NavigateToSelectAppVersionFragment
import com.velrodor.feature.whats_new.model.WhatsNewArgs

class WhatsNewFragment : InteractionFragment<FragmentWhatsNewBinding, WhatsNewCommand, WhatsNewAction, WhatsNewViewModel>() {

    /**
     * Lazy, so the bundle is first read in setupButton, when the fragment is attached;
     * requireArguments throws if no arguments were supplied.
     */
    private val args: WhatsNewArgs by lazy { WhatsNewFragmentArgs.fromBundle(requireArguments()).whatsNewArgs }
    override val useCachedView = false
    override val viewModel by viewModel<WhatsNewViewModel>()

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
        FragmentWhatsNewBinding.inflate(inflater, parent, attachToParent)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButton()
        setupListeners()
        // Posted after the button is labelled and has its listener, so the screen is set up before
        // the view model gets its first action.
        postAction(OnScreenStarted)
    }

    override fun renderCommand(command: WhatsNewCommand) {
        // Any command these three branches do not match falls to else and is ignored.
        when (command) {
            is NavigateToCalculateMyMacrosFragment -> navigateToCalculateMyMacrosFragment(command.args)
            NavigateToMacroTrackerFragment -> navigateToMacroTrackerFragment()
            NavigateToSelectAppVersionFragment -> navigateToSelectAppVersionFragment()
            else -> Unit
        }
    }

    private fun setupButton() {
        // buttonText is used as a string resource id, so the label depends on the type inside the
        // args.
        binding.button.text = getString(args.type.buttonText)
    }

    private fun setupListeners() {
        // Every click sends the screen's own args back, so the view model always has them when it
        // handles the click.
        binding.button.setOnClickListener { postAction(OnButtonClicked(args)) }
    }

    private fun navigateToSelectAppVersionFragment() {
        findNavController().safeNavigate(WhatsNewFragmentDirections.actionWhatsNewFragmentToSelectAppVersionFragment())
    }

    private fun navigateToMacroTrackerFragment() {
        findNavController().safeNavigate(WhatsNewFragmentDirections.actionWhatsNewFragmentToMacroTrackerFragment())
    }

    private fun navigateToCalculateMyMacrosFragment(calculateMyMacrosArgs: CalculateMyMacrosArgs) {
        // The generated direction carries the command's CalculateMyMacrosArgs to the macros
        // screen.
        findNavController().safeNavigate(WhatsNewFragmentDirections.actionWhatsNewFragmentToCalculateMyMacrosFragment(calculateMyMacrosArgs))
    }

    /**
     * Tells the base fragment that this screen has no bottom navigation.
     */
    override fun hasBottomNavigation() = false
}
