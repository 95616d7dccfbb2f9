/*
 * Turns the feedback screen's send action into a navigation command that carries the description
 * as AccountDeletionArgs.
 */
package com.velrodor.feature.accountdeletion.feedback

import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.feature.accountdeletion.feedback.interaction.AccountDeletionFeedbackAction
import com.velrodor.feature.accountdeletion.feedback.interaction.AccountDeletionFeedbackCommand
import com.velrodor.feature.accountdeletion.model.AccountDeletionArgs

class AccountDeletionFeedbackViewModel : InteractionViewModel<AccountDeletionFeedbackCommand, AccountDeletionFeedbackAction>() {

    override fun onAction(action: AccountDeletionFeedbackAction) {
        when (action) {
            is AccountDeletionFeedbackAction.OnSendFeedbackClick -> onSendFeedbackClick(action.description)
        }
    }

    private fun onSendFeedbackClick(description: String?) {
        // orEmpty turns a null description into an empty string, so AccountDeletionArgs always
        // receives a non-null value, while blank text passes through unchanged.
        navigateToAccountDeletionFragment(AccountDeletionArgs(description.orEmpty()))
    }

    private fun navigateToAccountDeletionFragment(args: AccountDeletionArgs) {
        // The fragment's renderCommand handles this command by navigating with the same args.
        postDisposableCommands(AccountDeletionFeedbackCommand.NavigateToAccountDeletionFragment(args))
    }
}
