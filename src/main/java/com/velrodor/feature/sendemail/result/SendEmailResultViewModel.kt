/*
 * Maps result-screen actions to navigation commands, and both back and done lead to the same
 * NavigateBack command.
 */
package com.velrodor.feature.sendemail.result

import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.feature.sendemail.result.interactor.SendEmailResultAction
import com.velrodor.feature.sendemail.result.interactor.SendEmailResultCommand

class SendEmailResultViewModel :
    InteractionViewModel<SendEmailResultCommand, SendEmailResultAction>() {

    override fun onAction(action: SendEmailResultAction) {
        when (action) {
            SendEmailResultAction.BackClicked -> {
                postDisposableCommands(SendEmailResultCommand.NavigateBack)
            }
            // Done only navigates back, and nothing is sent or saved here.
            SendEmailResultAction.DoneClicked -> {
                postDisposableCommands(SendEmailResultCommand.NavigateBack)
            }
        }
    }
}
