/*
 * Lists the account deletion screen's user actions as sealed ViewAction subtypes, so a `when` over
 * them can be exhaustive.
 */
package com.velrodor.feature.accountdeletion.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction

sealed class AccountDeletionAction: ViewAction {
    object OnManageSubscriptionClicked: AccountDeletionAction()
    data class OnCheckBoxStateChanged(val isChecked: Boolean): AccountDeletionAction()
    object OnDeleteClicked: AccountDeletionAction()
    /**
     * Carries the password exactly as the user typed it.
     */
    data class OnGetPasswordFromUser(val password: String): AccountDeletionAction()
}
