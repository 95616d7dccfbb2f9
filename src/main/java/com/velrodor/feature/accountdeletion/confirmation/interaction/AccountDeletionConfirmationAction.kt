/*
 * Defines the confirmation screen's only view action, a button click.
 */
package com.velrodor.feature.accountdeletion.confirmation.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction

sealed class AccountDeletionConfirmationAction : ViewAction {
    object OnButtonClick : AccountDeletionConfirmationAction()
}
