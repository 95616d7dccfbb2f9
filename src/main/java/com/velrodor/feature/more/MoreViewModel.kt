/*
 * Drives the More screen by turning user actions into one-shot navigation or intent commands, and
 * by running the logout request and publishing its progress and errors as UI state. When the
 * screen starts, the entry list from the delegate manager is posted. A clicked entry is routed by
 * onEntryClicked, where several entries first check the stored subscription plan or premium flag
 * and send free users to the subscription chooser instead. Logout goes through logoutRequest,
 * whose fetch states come back to observeLogout, which updates _uiState and, on success, finishes
 * the local sign-out in a coroutine.
 */
package com.velrodor.feature.more

import androidx.lifecycle.viewModelScope
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.LoginRepository
import com.velrodor.base.flow.lifecycle.getSources
import com.velrodor.base.flow.livedata.NoInputFetchStateLiveData
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.entry.Entry
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.IntentSource
import com.velrodor.base.util.navigation.AuthenticationHelper
import com.velrodor.base.util.preload.PreloadHelper
import com.velrodor.feature.more.interaction.MoreAction
import com.velrodor.feature.more.interaction.MoreCommand
import com.velrodor.feature.more.model.MoreUiState
import com.velrodor.feature.more.util.MoreDelegateManager
import com.velrodor.feature.userdata.UserSubscriptionPlan
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The subscription plan and premium flag are read from userDataStorage on every click, so a plan
 * change takes effect on the next tap without rebuilding the view model.
 */
class MoreViewModel(
    private val delegateManager: MoreDelegateManager,
    private val intentFactory: IntentFactory,
    private val userDataStorage: UserDataStorage,
    private val authenticationHelper: AuthenticationHelper,
    private val loginRepository: LoginRepository,
    private val preloadHelper: PreloadHelper
) : InteractionViewModel<MoreCommand, MoreAction>() {

    /**
     * Single-shot source wrapping loginRepository.logout(). Nothing runs until refresh() is called
     * from the LOGOUT entry, and each resulting FetchState is handed to observeLogout.
     */
    private val logoutRequest: NoInputFetchStateLiveData<Unit> =
        getSources().single { loginRepository.logout() }.apply {
            observe(this, ::observeLogout)
        }

    /**
     * Only observeLogout writes this, always through copy, so fields it does not set keep their
     * values.
     */
    private val _uiState: MutableStateFlow<MoreUiState> = MutableStateFlow(
        value = MoreUiState()
    )

    val uiState: StateFlow<MoreUiState> = _uiState.asStateFlow()

    /**
     * Read from storage on each access rather than cached here.
     */
    val userLevel: UserSubscriptionPlan
        get() = userDataStorage.subscriptionPlan

    override fun onAction(action: MoreAction) = when (action) {
        MoreAction.OnScreenStarted -> postDisposableCommands(
            MoreCommand.SubmitDelegates(
                list = delegateManager.createDelegates()
            )
        )

        is MoreAction.OnEntryClicked -> onEntryClicked(entry = action.entry)

        MoreAction.OnEditProfileClicked ->
            postDisposableCommands(MoreCommand.NavigateToUpdateProfileFragment)
    }

    /**
     * Entries without a branch fall through to else and do nothing. Gated entries use two
     * different checks: MEAL_PREP uses the premium flag, while the others compare the plan to
     * FREE. For example, a FREE user tapping KETO_INGREDIENT_DISCOUNTS gets the chooser with
     * plusPageIsVisible = true, but tapping KETO_SUPPORT_GROUP gets it with false.
     */
    private fun onEntryClicked(entry: Entry) = when (entry) {
        Entry.MY_MACROS ->
            postDisposableCommands(MoreCommand.NavigateToMyMacrosFragment)

        Entry.MEAL_PREP -> {
            val hasPremiumAccount: Boolean = userDataStorage.hasPremiumAccount

            when (hasPremiumAccount) {
                true -> postDisposableCommands(MoreCommand.NavigateToMealPrepFragment)
                false -> postDisposableCommands(
                    MoreCommand.NavigateToChooseSubscriptionFragment(plusPageIsVisible = false)
                )
            }
        }


        // A FREE plan has nothing to manage, so the user is offered plans instead; any other plan
        // opens the management screen.
        Entry.MANAGE_SUBSCRIPTION ->
            when (userDataStorage.subscriptionPlan == UserSubscriptionPlan.FREE) {
                true -> postDisposableCommands(
                    MoreCommand.NavigateToChooseSubscriptionFragment(plusPageIsVisible = true)
                )
                false -> postDisposableCommands(MoreCommand.NavigateToManageSubscriptionFragment)
            }
        Entry.APP_HELP ->
            postDisposableCommands(MoreCommand.NavigateToSupportWebViewFragment)

        Entry.KETO_SUPPORT_GROUP -> {
            val hasPaidSubscription = userDataStorage.subscriptionPlan != UserSubscriptionPlan.FREE

            // The command is chosen first and posted once below, so both branches share the single
            // post call.
            val command = when (hasPaidSubscription) {
                true -> MoreCommand.LaunchIntent(
                    intent = intentFactory.createBrowserIntent(
                        url = KETO_SUPPORT_GROUP_LINK,
                        intentSource = IntentSource.MORE
                    ),
                    entry = Entry.KETO_SUPPORT_GROUP
                )

                false -> MoreCommand.NavigateToChooseSubscriptionFragment(plusPageIsVisible = false)
            }

            postDisposableCommands(command)
        }

        Entry.KETO_INGREDIENT_DISCOUNTS ->
            when (userDataStorage.subscriptionPlan) {
                UserSubscriptionPlan.FREE -> postDisposableCommands(
                    MoreCommand.NavigateToChooseSubscriptionFragment(plusPageIsVisible = true)
                )

                else -> postDisposableCommands(MoreCommand.NavigateToKetoIngredientDiscountsFragment)
            }

        Entry.RATE_THIS_APP ->
            postDisposableCommands(MoreCommand.OpenGooglePlayStore)

        Entry.VELRODOR -> postDisposableCommands(
            MoreCommand.LaunchIntent(
                intent = intentFactory.createBrowserIntent(
                    url = VELRODOR_LINK,
                    intentSource = IntentSource.MORE
                ),
                entry = Entry.VELRODOR
            )
        )

        Entry.TERMS_AND_CONDITIONS -> postDisposableCommands(
            MoreCommand.LaunchIntent(
                intent = intentFactory.createBrowserIntent(
                    url = TERMS_AND_CONDITIONS_LINK,
                    intentSource = IntentSource.MORE
                ),
                entry = Entry.TERMS_AND_CONDITIONS
            )
        )

        Entry.NOTIFICATION_SETTINGS ->
            postDisposableCommands(MoreCommand.NavigateToNotificationSettings)

        Entry.LOGOUT -> logoutRequest.refresh()

        else -> Unit
    }

    /**
     * Progress and Success both clear any earlier error, so a retry after a failure does not keep
     * showing the old message.
     */
    private fun observeLogout(state: FetchState<Unit>) {
        when (state) {
            is FetchState.Progress ->
                _uiState.value = _uiState.value.copy(isProgressViewVisible = true, errorMessage = null)

            is FetchState.Success -> {
                _uiState.value = _uiState.value.copy(isProgressViewVisible = false, errorMessage = null)
                // Local sign-out starts only after the repository call succeeded.
                // authenticationHelper.logout() and preloadHelper.clear() run in sequence within
                // one coroutine, so preloaded data is cleared after the authentication logout.
                viewModelScope.launch {
                    authenticationHelper.logout()
                    preloadHelper.clear()
                }
            }

            is FetchState.Error -> _uiState.value = _uiState.value.copy(
                isProgressViewVisible = false,
                errorMessage = ErrorMessageResolver.resolve(cause = state.cause)
            )
        }
    }
}

/**
 * Browser targets for the LaunchIntent entries; each intent built from them is tagged with
 * IntentSource.MORE.
 */
private const val KETO_SUPPORT_GROUP_LINK = "https://www.facebook.com/groups/example-group/"

private const val VELRODOR_LINK = "https://www.recipes-app.example/"

private const val TERMS_AND_CONDITIONS_LINK = "https://www.recipes-app.example/about/terms-disclosures/"
