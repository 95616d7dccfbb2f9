package com.velrodor.feature.notification.notification_settings

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.notification.settings.NetworkNotificationSettings
import com.velrodor.base.datasource.model.notification.settings.NetworkNotificationSettingsData
import com.velrodor.base.datasource.repository.NotificationsRepository
import com.velrodor.base.flow.lifecycle.getSources
import com.velrodor.base.flow.livedata.InputFetchStateLiveData
import com.velrodor.base.flow.livedata.NoInputFetchStateLiveData
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.util.IntentFactory
import com.velrodor.feature.notification.notification_settings.interaction.NotificationSettingsAction
import com.velrodor.feature.notification.notification_settings.interaction.NotificationSettingsCommand
import com.velrodor.feature.notification.notification_settings.model.NotificationSettingsState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class NotificationSettingsViewModel(
    private val notificationsRepository: NotificationsRepository,
    private val intentFactory: IntentFactory,
) : InteractionViewModel<NotificationSettingsCommand, NotificationSettingsAction>() {

    /**
     * Baseline for the unsaved-changes check in onBackClick; it is set only from a successful
     * load.
     */
    private var _originalSettings: NetworkNotificationSettingsData? = null
    private val getSettings: NoInputFetchStateLiveData<NetworkNotificationSettings> =
        sources.single { notificationsRepository.getNotificationSettings() }
            .also { observe(it, ::observeGetSettings) }

    private val updateSettings: InputFetchStateLiveData<Unit, NetworkNotificationSettingsData> =
        getSources().singleWithArg<Unit, NetworkNotificationSettingsData> { body ->
            notificationsRepository.updateNotificationSettings(body)
        }.also { observe(it, ::observeUpdateSettings) }

    private val _uiState = MutableStateFlow(NotificationSettingsState())
    val uiState: StateFlow<NotificationSettingsState> = _uiState.asStateFlow()

    /**
     * This block must stay below the _uiState declaration: a fetch callback that fires during
     * refresh() would otherwise run while _uiState is still uninitialized.
     */
    init {
        getSettings.refresh()
    }

    override fun onAction(action: NotificationSettingsAction) {
        when (action) {
            NotificationSettingsAction.OnMacroTrackerReminderSwitchChange -> {
                // While settings is null (not yet loaded or load failed), the safe call leaves it
                // null, so the toggle has no effect. The same holds for the three switches below.
                _uiState.update {
                    it.copy(
                        settings = it.settings?.copy(
                            macroTrackerReminder = !it.settings.macroTrackerReminder
                        )
                    )
                }
            }

            NotificationSettingsAction.OnNewMealPlanSwitchChange -> {
                _uiState.update {
                    it.copy(
                        settings = it.settings?.copy(
                            newMealPlan = !it.settings.newMealPlan
                        )
                    )
                }
            }

            NotificationSettingsAction.OnNewRecipeSwitchChange -> {
                _uiState.update {
                    it.copy(
                        settings = it.settings?.copy(
                            newRecipe = !it.settings.newRecipe
                        )
                    )
                }
            }

            NotificationSettingsAction.OnOtherSwitchChange -> {
                _uiState.update {
                    it.copy(
                        settings = it.settings?.copy(
                            customMessage = !it.settings.customMessage
                        )
                    )
                }
            }

            NotificationSettingsAction.OnSaveSettings -> onSaveSettings()

            NotificationSettingsAction.OnWarningClick -> onWarningClick()

            NotificationSettingsAction.OnBackClick -> onBackClick()
        }
    }

    // Warn about unsaved changes before leaving the screen.
    private fun onBackClick() {
        // Equality-based, so toggling a switch twice counts as no change. If loading never
        // succeeded, both sides are null and back navigates without a warning.
        if (_uiState.value.settings != _originalSettings) {
            NotificationSettingsCommand.ShowUnsavedDataWarning
        } else {
            NotificationSettingsCommand.NavigateBack
        }.let { postDisposableCommands(it) }
    }

    private fun onWarningClick() {
        NotificationSettingsCommand.LaunchIntent(
            intent = intentFactory.createAppSettingsIntent()
        ).let { postDisposableCommands(it) }
    }

    private fun onSaveSettings() {
        // Does nothing until settings have loaded; the current edited copy is sent as the request
        // body.
        _uiState.value.settings?.let(updateSettings::refresh)
    }

    private fun observeGetSettings(state: FetchState<NetworkNotificationSettings>) {
        when (state) {
            is FetchState.Progress -> _uiState.update { it.copy(isProgressViewVisible = true) }
            is FetchState.Success -> {
                // Stored before the state update so the baseline and the displayed settings start
                // equal.
                _originalSettings = state.result.data
                _uiState.update { it.copy(isProgressViewVisible = false, settings = state.result.data) }
            }

            is FetchState.Error -> {
                // Settings keep their previous value (null on a first-load failure), so the
                // switches and save stay inert.
                _uiState.update { it.copy(isProgressViewVisible = false) }
                NotificationSettingsCommand.ShowSnackbar(
                    message = ErrorMessageResolver.resolve(state.cause)
                ).let { postDisposableCommands(it) }
            }
        }
    }

    private fun observeUpdateSettings(state: FetchState<Unit>) {
        when (state) {
            is FetchState.Progress -> _uiState.update { it.copy(isProgressViewVisible = true) }
            is FetchState.Success -> {
                // The screen is left on success, so _originalSettings is not updated to the saved
                // values.
                _uiState.update { it.copy(isProgressViewVisible = false) }
                NotificationSettingsCommand.NavigateBack.let { postDisposableCommands(it) }
            }

            is FetchState.Error -> {
                _uiState.update { it.copy(isProgressViewVisible = false) }
                NotificationSettingsCommand.ShowSnackbar(
                    message = ErrorMessageResolver.resolve(state.cause)
                ).let { postDisposableCommands(it) }
            }
        }
    }
}
