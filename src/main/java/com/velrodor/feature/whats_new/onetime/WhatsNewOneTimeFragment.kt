/*
 * Shows a one-off what's-new page with two buttons that both post OnCancelClicked, so they behave
 * the same. Once the view exists it posts OnScreenStarted to the view model. The only command it
 * renders is the navigation to the macro tracker.
 */
package com.velrodor.feature.whats_new.onetime

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.databinding.FragmentWhatsNewOneTimeBinding
import com.velrodor.feature.whats_new.onetime.interaction.WhatsNewOneTimeAction
import com.velrodor.feature.whats_new.onetime.interaction.WhatsNewOneTimeCommand

/**
 * What's-new page the macro tracker opens once. Creating its view model marks the what's-new
 * screens as shown; both buttons return to the tracker.
 */
class WhatsNewOneTimeFragment :
    InteractionFragment<FragmentWhatsNewOneTimeBinding, WhatsNewOneTimeCommand, WhatsNewOneTimeAction, WhatsNewOneTimeViewModel>() {

    override val viewModel: WhatsNewOneTimeViewModel by viewModel()

    override val useCachedView: Boolean = false

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
        FragmentWhatsNewOneTimeBinding.inflate(inflater, parent, attachToParent)

    /**
     * Always hidden, whatever screen opened it.
     */
    override fun hasBottomNavigation(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancel.setOnClickListener { postAction(WhatsNewOneTimeAction.OnCancelClicked) }
        // "Try it now" leads to the tracker the news is about, the same way as closing.
        binding.tryItNow.setOnClickListener { postAction(WhatsNewOneTimeAction.OnCancelClicked) }
        // Posted after both listeners are set. Because it runs in onViewCreated, it is posted
        // again each time the view is recreated.
        postAction(WhatsNewOneTimeAction.OnScreenStarted)
    }

    override fun renderCommand(command: WhatsNewOneTimeCommand) {
        when (command) {
            // Uses the generated direction whose name starts at the cookbook what's-new fragment;
            // it takes no arguments.
            WhatsNewOneTimeCommand.NavigateToMacroTrackerFragment -> findNavController().safeNavigate(
                WhatsNewOneTimeFragmentDirections.actionWhatsNewCookbookFragmentToMacroTrackerFragment()
            )
        }
    }
}
