/*
 * Sealed root for confirmation-screen commands; with no subclasses, no command can be sent.
 */
package com.velrodor.feature.accountdeletion.confirmation.interaction

import com.velrodor.base.ui.components.viewmodel.ViewCommand

sealed class AccountDeletionConfirmationCommand : ViewCommand
