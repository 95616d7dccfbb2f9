/*
 * Defines the one command the support confirmation screen receives: navigate up.
 */
package com.velrodor.feature.supportconfirmation.interaction

import com.velrodor.base.ui.components.viewmodel.ViewCommand

sealed class SupportConfirmationCommand : ViewCommand {
    object NavigateUp : SupportConfirmationCommand()
}
