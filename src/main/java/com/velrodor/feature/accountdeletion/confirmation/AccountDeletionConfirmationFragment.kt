/*
 * Shows the account deletion confirmation screen. Its OK button posts an OnButtonClick action and
 * logs a Firebase Analytics event. AccountDeletionConfirmationViewModel answers that action in
 * onAction by starting a logout. The fragment renders no commands and turns off bottom navigation.
 */
package com.velrodor.feature.accountdeletion.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.databinding.FragmentAccountDeletionConfirmationBinding
import com.velrodor.feature.accountdeletion.confirmation.interaction.AccountDeletionConfirmationAction
import com.velrodor.feature.accountdeletion.confirmation.interaction.AccountDeletionConfirmationCommand
import com.velrodor.firebase.FirebaseEvents

class AccountDeletionConfirmationFragment :
    InteractionFragment<FragmentAccountDeletionConfirmationBinding, AccountDeletionConfirmationCommand, AccountDeletionConfirmationAction, AccountDeletionConfirmationViewModel>() {

    /**
     * Supplied by the viewModel() delegate rather than constructed here.
     */
    override val viewModel: AccountDeletionConfirmationViewModel by viewModel()

    /**
     * Inflates the layout binding with the parent and attach flag exactly as the caller passes
     * them.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentAccountDeletionConfirmationBinding = FragmentAccountDeletionConfirmationBinding.inflate(
        inflater,
        parent,
        attachToParent
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            okButton.setOnClickListener {
                // The action is posted first, before the analytics call on the next line.
                postAction(AccountDeletionConfirmationAction.OnButtonClick)
                // The event is logged with no parameters, so null is passed for the bundle.
                firebaseAnalytics.logEvent(FirebaseEvents.VIEW_DELETE_ACCOUNT.value, null)
            }
        }
    }

    /**
     * The paired view model posts no commands, so there is nothing to render.
     */
    override fun renderCommand(command: AccountDeletionConfirmationCommand) {
        // No implementation
    }

    /**
     * Returning false keeps this screen without bottom navigation.
     */
    override fun hasBottomNavigation() = false
}
