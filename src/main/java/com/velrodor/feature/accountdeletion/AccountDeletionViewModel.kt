/*
 * Drives the account deletion screen: a checkbox gates deletion, a password dialog collects the
 * password, and the request outcome updates a StateFlow of UI state and posts one-off commands.
 * User input arrives through onAction. The delete request runs through deleteAccount, whose
 * FetchState results reach observeDeleteAccount through the observer registered in init. The
 * comment sent with the request comes from navigation args, read once from the SavedStateHandle at
 * construction. On success, stored auth tokens are cleared before the screen navigates to the
 * confirmation feedback.
 */
package com.velrodor.feature.accountdeletion

import androidx.lifecycle.SavedStateHandle
import com.velrodor.R
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.accountdeletion.NetworkDeleteAccountBody
import com.velrodor.base.datasource.preferences.AuthTokensStorage
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.flow.livedata.InputFetchStateLiveData
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.util.IntentFactory
import com.velrodor.feature.accountdeletion.interaction.AccountDeletionAction
import com.velrodor.feature.accountdeletion.interaction.AccountDeletionCommand
import com.velrodor.feature.accountdeletion.model.AccountDeletionArgs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AccountDeletionViewModel(
  private val intentFactory: IntentFactory,
  private val userRepository: UserRepository,
  private val tokensStorage: AuthTokensStorage,
  savedStateHandle: SavedStateHandle
) : InteractionViewModel<AccountDeletionCommand, AccountDeletionAction>() {

  /**
   * Each refresh call supplies the body that is passed to userRepository.deleteAccount; the states
   * it emits are handled in observeDeleteAccount.
   */
  private val deleteAccount: InputFetchStateLiveData<Unit, NetworkDeleteAccountBody> =
      sources.singleWithArg { body: NetworkDeleteAccountBody ->
        userRepository.deleteAccount(body)
      }
  private val _uiState = MutableStateFlow(AccountDeletionState())
  val uiState: StateFlow<AccountDeletionState> = _uiState.asStateFlow()

  /**
   * Construction throws IllegalArgumentException if the handle has no non-null "args" entry, as
   * fromSavedStateHandle requires.
   */
  private val args: AccountDeletionArgs =
      AccountDeletionFragmentArgs.fromSavedStateHandle(savedStateHandle).args

  init {
    observe(deleteAccount, this::observeDeleteAccount)
  }

  override fun onAction(action: AccountDeletionAction) {
    when (action) {
      is AccountDeletionAction.OnCheckBoxStateChanged -> {
        // Unchecking the box after the dialog has opened still stops deletion, because the
        // password handler reads this flag again.
        _uiState.value = _uiState.value.copy(
          isDeleteEnabled = action.isChecked
        )
      }
      AccountDeletionAction.OnDeleteClicked -> onDeleteAccountClicked()
      AccountDeletionAction.OnManageSubscriptionClicked -> postDisposableCommands(
        AccountDeletionCommand.LaunchIntent(intentFactory.createManageSubscriptionIntent())
      )
      is AccountDeletionAction.OnGetPasswordFromUser -> onGetPasswordFromUser(action.password)
    }
  }

  private fun onGetPasswordFromUser(password: String) {
    // The flag is checked again because the checkbox can change between opening the dialog and
    // submitting the password; if it is cleared, the password is dropped without a request.
    if (_uiState.value.isDeleteEnabled) {
      // Progress is shown at once, before the fetch emits its own Progress state.
      _uiState.value = _uiState.value.copy(
            isProgressViewVisible = true
      )
      deleteAccount.refresh(NetworkDeleteAccountBody(
        comment = args.comment,
        password = password
      ))
    }
  }

  private fun onDeleteAccountClicked() {
    if (_uiState.value.isDeleteEnabled) {
      postDisposableCommands(AccountDeletionCommand.ShowInputDialog)
    }
  }

  private fun observeDeleteAccount(state: FetchState<Unit>) {
    when (state) {
      is FetchState.Progress -> {
        _uiState.value = _uiState.value.copy(
          isProgressViewVisible = true
        )
      }
      is FetchState.Success -> {
        _uiState.value = _uiState.value.copy(
          isProgressViewVisible = false
        )
        // Tokens are cleared only on success, so the session stays usable after a failed attempt.
        tokensStorage.clear()
        postDisposableCommands(AccountDeletionCommand.NavigateToConfirmationFeedback)
      }
      is FetchState.Error -> {
        _uiState.value = _uiState.value.copy(
          isProgressViewVisible = false
        )
        // The cause's message text is used for the snackbar when it exists; a cause with a null
        // message falls back to unexpected_error.
        postDisposableCommands(
          AccountDeletionCommand.ShowSnackbar(
            state.cause.message?.toStrRes() ?: R.string.unexpected_error.toStrRes()
          )
        )
      }
    }
  }

  data class AccountDeletionState(
    val isDeleteEnabled: Boolean = false,
    val isProgressViewVisible: Boolean = false
  )
}
