/*
 * Turns the confirmation screen's OK click into a NavigateUp command that it posts back to the
 * fragment.
 */
package com.velrodor.feature.supportconfirmation

import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.feature.supportconfirmation.interaction.SupportConfirmationAction
import com.velrodor.feature.supportconfirmation.interaction.SupportConfirmationCommand

class SupportConfirmationViewModel : InteractionViewModel<SupportConfirmationCommand, SupportConfirmationAction>() {

    /**
     * Keeps no state, so each OK click posts a new NavigateUp.
     */
    override fun onAction(action: SupportConfirmationAction) {
        when (action) {
            SupportConfirmationAction.OnOkButtonClicked -> {
                postDisposableCommands(SupportConfirmationCommand.NavigateUp)
            }
        }
    }
}
