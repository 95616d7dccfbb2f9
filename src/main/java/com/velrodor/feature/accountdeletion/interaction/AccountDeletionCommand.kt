/*
 * Lists the account deletion screen's commands: show an input dialog or an RString error snackbar,
 * navigate to confirmation feedback, or launch an Intent.
 */
package com.velrodor.feature.accountdeletion.interaction

import android.content.Intent
import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand

sealed class AccountDeletionCommand : ViewCommand {
    object ShowInputDialog : AccountDeletionCommand()
    object NavigateToConfirmationFeedback : AccountDeletionCommand()
    data class LaunchIntent(val intent: Intent) : AccountDeletionCommand()
    data class ShowSnackbar(val error: RString) : AccountDeletionCommand()
}
