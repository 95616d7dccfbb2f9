/*
 * Defines the only command of the feedback screen: navigating to the account deletion fragment,
 * carrying its AccountDeletionArgs.
 */
package com.velrodor.feature.accountdeletion.feedback.interaction

import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.feature.accountdeletion.model.AccountDeletionArgs

sealed class AccountDeletionFeedbackCommand: ViewCommand {
    data class NavigateToAccountDeletionFragment(
        val args: AccountDeletionArgs
    ): AccountDeletionFeedbackCommand()
}
