/*
 * Defines a single ViewCommand, NavigateBack, as a stateless singleton object.
 */
package com.velrodor.feature.sendemail.result.interactor

import com.velrodor.base.ui.components.viewmodel.ViewCommand

sealed class SendEmailResultCommand : ViewCommand {
    object NavigateBack : SendEmailResultCommand()
}
