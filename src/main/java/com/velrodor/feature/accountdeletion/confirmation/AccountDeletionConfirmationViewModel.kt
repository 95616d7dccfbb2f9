/*
 * Handles the confirmation screen's actions. On OnButtonClick it launches
 * authenticationHelper.logout() in viewModelScope, and it never posts commands back.
 */
package com.velrodor.feature.accountdeletion.confirmation

import androidx.lifecycle.viewModelScope
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.util.navigation.AuthenticationHelper
import com.velrodor.feature.accountdeletion.confirmation.interaction.AccountDeletionConfirmationAction
import com.velrodor.feature.accountdeletion.confirmation.interaction.AccountDeletionConfirmationCommand
import kotlinx.coroutines.launch

class AccountDeletionConfirmationViewModel(
  private val authenticationHelper: AuthenticationHelper,
) :
    InteractionViewModel<AccountDeletionConfirmationCommand,
        AccountDeletionConfirmationAction>() {
  override fun onAction(action: AccountDeletionConfirmationAction) {
    when (action) {
      AccountDeletionConfirmationAction.OnButtonClick -> {
        // Running logout inside viewModelScope.launch lets onAction return at once, and the
        // coroutine is cancelled if the view model is cleared.
        viewModelScope.launch { authenticationHelper.logout()  }
      }
    }
  }
}
