/*
 * Shows the account deletion screen and wires it to AccountDeletionViewModel. User input
 * (checkbox, buttons, the password dialog and the inline links) is sent as AccountDeletionAction
 * values through postAction. Replies arrive as AccountDeletionCommand values in renderCommand,
 * which navigates, starts an intent, asks for the password or reports an error. A separate
 * coroutine collects uiState to tint the delete button, block its clicks and toggle the progress
 * view. Most user steps also log a Firebase analytics event.
 */
package com.velrodor.feature.accountdeletion

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.databinding.FragmentAccountDeletionBinding
import com.velrodor.feature.accountdeletion.interaction.AccountDeletionAction
import com.velrodor.feature.accountdeletion.interaction.AccountDeletionCommand
import com.velrodor.firebase.FirebaseEvents
import kotlinx.coroutines.launch

class AccountDeletionFragment :
    InteractionFragment<FragmentAccountDeletionBinding, AccountDeletionCommand, AccountDeletionAction, AccountDeletionViewModel>() {

    override val viewModel: AccountDeletionViewModel by viewModel()

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentAccountDeletionBinding.inflate(inflater, parent, attachToParent)

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        super.onFirstLaunch(view, savedInstanceState)
        firebaseAnalytics.logEvent(FirebaseEvents.DELETE_ACCOUNT_NEXT.value, null)
    }

    /**
     * Listeners are attached before observation starts because setOnClickListener makes a view
     * clickable again, which would undo an isClickable = false already applied by
     * observeUiChanges.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDescriptions()
        setupListeners()
        observeUiChanges()
    }

    /**
     * Each command maps to exactly one UI effect; errors go through errorHandler rather than a
     * snackbar built here.
     */
    override fun renderCommand(command: AccountDeletionCommand) {
        when (command) {
            AccountDeletionCommand.NavigateToConfirmationFeedback -> navigateToFeedbackFragment()
            is AccountDeletionCommand.LaunchIntent -> startActivity(command.intent)
            AccountDeletionCommand.ShowInputDialog -> showInputDialog()
            is AccountDeletionCommand.ShowSnackbar -> errorHandler.makeError(command.error)
        }
    }

    private fun observeUiChanges() {
        // Running in the view lifecycle scope cancels the collection when the view is destroyed,
        // so binding is not touched afterwards; since it uses launch alone, collection continues
        // while the fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { uiState ->
                if (uiState.isDeleteEnabled) {
                    binding.deleteButton.backgroundTintList = ColorStateList.valueOf(binding.getColor(R.color.colorPrimary))
                    binding.deleteButton.isClickable = true
                } else {
                    binding.deleteButton.backgroundTintList = ColorStateList.valueOf(binding.getColor(R.color.grey_500))
                    binding.deleteButton.isClickable = false
                }
                binding.deletionProgressView.setVisible(uiState.isProgressViewVisible)
            }
        }
    }

    /**
     * Both descriptions follow the same pattern of text, cancel-subscription link, text;
     * LinkMovementMethod is required for the ClickableSpan to receive taps, and the link colour is
     * set to colorPrimary.
     */
    private fun setupDescriptions() {
        with(binding) {
            val firstAccountDeletionSpannableTexts = createSpannableTexts(
                getString(R.string.account_delete_first_dot_desc1),
                getString(R.string.account_delete_first_dot_desc2)
            )
            val secondAccountDeletionSpannableTexts = createSpannableTexts(
                getString(R.string.delete_account_second_dot_desc1),
                getString(R.string.delete_account_second_dot_desc2)
            )
            firstDotDescription.movementMethod = LinkMovementMethod.getInstance()
            firstDotDescription.setLinkTextColor(
                firstDotDescription.resources.getColor(
                    R.color.colorPrimary,
                    null
                )
            )
            firstDotDescription.setText(firstAccountDeletionSpannableTexts, TextView.BufferType.SPANNABLE)
            secondDotDescription.movementMethod = LinkMovementMethod.getInstance()
            secondDotDescription.setLinkTextColor(
                secondDotDescription.resources.getColor(
                    R.color.colorPrimary,
                    null
                )
            )
            secondDotDescription.setText(
                secondAccountDeletionSpannableTexts,
                TextView.BufferType.SPANNABLE
            )
        }
    }

    private fun setupListeners() {
        with(binding) {
            // A click listener is used, so isChecked already holds the new state when it is read;
            // the analytics event fires only when the box becomes checked.
            checkbox.setOnClickListener {
                postAction(AccountDeletionAction.OnCheckBoxStateChanged(checkbox.isChecked))
                if (checkbox.isChecked) {
                    firebaseAnalytics.logEvent(FirebaseEvents.DELETE_ACCOUNT_CHECKBOX_SELECTED.value, null)
                }
            }
            deleteButton.setOnClickListener {
                postAction(AccountDeletionAction.OnDeleteClicked)
                firebaseAnalytics.logEvent(FirebaseEvents.DELETE_ACCOUNT_DELETE_BTN.value, null)
            }
            manageSubscriptionButton.setOnClickListener {
                postAction(AccountDeletionAction.OnManageSubscriptionClicked)
                firebaseAnalytics.logEvent(FirebaseEvents.DELETE_ACCOUNT_MANAGE_SUBSCRIPTION.value, null)
            }
            // The cancel button and the toolbar's left icon share navigateUp, so both log the
            // cancel event.
            cancelButton.setOnClickListener { navigateUp() }
            toolbar.onLeftIconClick = { navigateUp() }
        }
    }

    private fun navigateToFeedbackFragment() {
        findNavController().safeNavigate(
            AccountDeletionFragmentDirections.actionAccountDeletionFragmentToAccountDeletionConfirmationFragment()
        )
    }

    private fun navigateUp() {
        // With inclusive set to false, updateProfileFragment stays and everything above it is
        // popped; if it is not on the back stack, nothing is popped, but the cancel event is still
        // logged.
        findNavController().popBackStack(R.id.updateProfileFragment, false)
        firebaseAnalytics.logEvent(FirebaseEvents.DELETE_ACCOUNT_CANCEL.value, null)
    }

    private fun showInputDialog() {
        // The password field is built in code; the FrameLayout wrapper exists so the horizontal
        // margins take effect inside the dialog view.
        val input = EditText(requireContext()).apply {
            hint = getString(R.string.password)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        val container = FrameLayout(requireContext()).apply {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = resources.getDimensionPixelSize(R.dimen.margin_10)
                rightMargin = resources.getDimensionPixelSize(R.dimen.margin_10)
            }
            input.layoutParams = params
            addView(input)
        }
        MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(getString(R.string.password))
            .setMessage(getString(R.string.to_confirm_your_deletion_account_request))
            .setView(container)
            .setPositiveButton(getString(R.string.confirm)) { _, _ ->
                postAction(AccountDeletionAction.OnGetPasswordFromUser(input.text.toString()))
            }
            .setNegativeButton(getString(R.string.cancel)) { _, _ -> }.show()
    }

    /**
     * Builds firstText, a space, the cancel-subscription label, another space and secondText, with
     * only the label clickable.
     */
    private fun createSpannableTexts(
        firstText: String,
        secondText: String
    ): SpannableStringBuilder {
        val spannableString = SpannableStringBuilder(firstText).apply {
            append(" ")
            append(getString(R.string.account_delete_cancel_subs))
            append(" ")
            // Makes the "cancel subscription" part (without the trailing space) clickable
            setSpan(object : ClickableSpan() {
                // Tapping the inline link posts the same action as manageSubscriptionButton, but
                // no analytics event is logged.
                override fun onClick(view: View) {
                    postAction(AccountDeletionAction.OnManageSubscriptionClicked)
                }
            }, this.length - 1 - getString(R.string.account_delete_cancel_subs).length, this.length - 1, 0)
            // secondText is appended after the span is set, past the trailing space, so it stays
            // outside the clickable range.
            append(secondText)
        }
        return spannableString
    }

    override fun hasBottomNavigation() = false
}
