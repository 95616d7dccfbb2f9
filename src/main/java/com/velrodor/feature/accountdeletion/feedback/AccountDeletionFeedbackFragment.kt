/*
 * Shows the account deletion feedback screen, where the user may type a reason before moving on to
 * the deletion step. A click on the send button becomes an OnSendFeedbackClick action carrying the
 * typed text. The view model answers with a navigation command, which renderCommand turns into a
 * move to the deletion fragment. Analytics events are logged on first launch, on a send with
 * non-blank text, and on back navigation from the toolbar.
 */
package com.velrodor.feature.accountdeletion.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.databinding.FragmentAccountDeletionFeedbackBinding
import com.velrodor.feature.accountdeletion.feedback.interaction.AccountDeletionFeedbackAction
import com.velrodor.feature.accountdeletion.feedback.interaction.AccountDeletionFeedbackCommand
import com.velrodor.feature.accountdeletion.model.AccountDeletionArgs
import com.velrodor.firebase.FirebaseEvents

class AccountDeletionFeedbackFragment :
    InteractionFragment<FragmentAccountDeletionFeedbackBinding, AccountDeletionFeedbackCommand, AccountDeletionFeedbackAction, AccountDeletionFeedbackViewModel>() {

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentAccountDeletionFeedbackBinding =
        FragmentAccountDeletionFeedbackBinding.inflate(inflater, parent, attachToParent)

    override val viewModel: AccountDeletionFeedbackViewModel by viewModel()

    /**
     * Hides the bottom navigation bar while this screen is shown.
     */
    override fun hasBottomNavigation(): Boolean = false

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        super.onFirstLaunch(view, savedInstanceState)
        firebaseAnalytics.logEvent(FirebaseEvents.VIEW_DELETE_ACCOUNT.value, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    override fun renderCommand(command: AccountDeletionFeedbackCommand) {
        when (command) {
            is AccountDeletionFeedbackCommand.NavigateToAccountDeletionFragment -> {
                navigateToDeletionFragment(command.args)
            }
        }
    }

    private fun setupListeners() {
        binding.apply {
            sendFeedbackButton.setOnClickListener {
                // The text is posted even when blank, and the view model still navigates, so
                // feedback is optional. The feedback event below is logged only for non-blank
                // text, so typing only spaces sends the action but no event.
                postAction(AccountDeletionFeedbackAction.OnSendFeedbackClick(detailsInput.text.toString()))
                if (detailsInput.text.toString().isNotBlank()) {
                    firebaseAnalytics.logEvent(FirebaseEvents.DELETE_ACCOUNT_FEEDBACK.value, null)
                }
            }

            // The toolbar's left icon pops this screen off the back stack and logs a back event,
            // so the deletion step is never reached from here.
            toolbar.onLeftIconClick = {
                findNavController().navigateUp()
                firebaseAnalytics.logEvent(FirebaseEvents.DELETE_ACCOUNT_BACK.value, null)
            }
        }
    }

    private fun navigateToDeletionFragment(args: AccountDeletionArgs) {
        findNavController().safeNavigate(
            AccountDeletionFeedbackFragmentDirections
                .actionAccountDeletionFeedbackFragmentToAccountDeletionFragment(args)
        )
    }
}
