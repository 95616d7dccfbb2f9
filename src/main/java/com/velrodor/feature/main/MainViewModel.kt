/*
 * Coordinates the main screen's background work. It turns each MainAction into calls on the meal
 * plan and grocery list interactors, or into refreshes of request sources built with the base
 * sources helper. Most of those sources are wired through observe to an internal handler that
 * writes the result into UserDataStorage or SelectedPlanTypeStorage. The macro tracker deletion is
 * the exception: it reacts through doOnSuccess instead. Construction resets the selected date and
 * starts collecting two authentication flows that post disposable commands, and most actions only
 * start network calls when an access token exists.
 */
package com.velrodor.feature.main

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.Purchase
import com.bugfender.sdk.Bugfender
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse
import com.velrodor.base.datasource.model.promotion.NetworkPromotionDetailsResponse
import com.velrodor.base.datasource.model.subscription.ConfirmPurchasedSubscriptionBody
import com.velrodor.base.datasource.model.userdata.NetworkFreeTrialResponse
import com.velrodor.base.datasource.model.userdata.NetworkUser
import com.velrodor.base.datasource.preferences.AuthTokensStorage
import com.velrodor.base.datasource.preferences.SelectedPlanTypeStorage
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.datasource.repository.MacroTrackerRepository
import com.velrodor.base.datasource.repository.PromotionsRepository
import com.velrodor.base.datasource.repository.SubscriptionRepository
import com.velrodor.base.datasource.repository.UserRepository
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.util.navigation.AuthenticationHelper
import com.velrodor.feature.grocerylist.MainGroceryListInteractor
import com.velrodor.feature.macrotracker.MacroTrackerHelper
import com.velrodor.feature.main.interaction.MainAction
import com.velrodor.feature.main.interaction.MainCommand
import com.velrodor.feature.mealplan.MainMealPlanInteractor
import com.velrodor.feature.mealplan.model.PlanType
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * The two interactors go to InteractionViewModel and are also kept as fields, so onAction can
 * forward actions to them directly.
 */
class MainViewModel(
    macroTrackerRepository: MacroTrackerRepository,
    subscriptionRepository: SubscriptionRepository,
    userRepository: UserRepository,
    private val mealPlanInteractor: MainMealPlanInteractor,
    private val groceryListInteractor: MainGroceryListInteractor,
    private val userDataStorage: UserDataStorage,
    private val authTokensStorage: AuthTokensStorage,
    internal val macroTrackerHelper: MacroTrackerHelper,
    private val planTypeStorage: SelectedPlanTypeStorage,
    private val authenticationHelper: AuthenticationHelper,
    private val promotionsRepository: PromotionsRepository
) : InteractionViewModel<MainCommand, MainAction>(mealPlanInteractor, groceryListInteractor) {

    /**
     * This request has no observe handler, so its only follow-up is the doOnSuccess side effect.
     * That side effect passes the deleted item's response to macroTrackerHelper inside a
     * viewModelScope coroutine.
     */
    private val deleteMacroTrackerItemRequest = sources.singleWithArg<NetworkMacroTrackerResponse, Long> { id ->
        macroTrackerRepository.deleteMacroTrackerItem(id).doOnSuccess {
            viewModelScope.launch { macroTrackerHelper.macroTrackerItemHasBeenRemoved(it) }
        }
    }

    /**
     * Only onActiveSubscriptionsFetched refreshes this request, and the body comes from
     * ConfirmPurchasedSubscriptionBody.create.
     */
    private val confirmPurchasedSubscriptionRequest =
        sources.singleWithArg<NetworkUser, ConfirmPurchasedSubscriptionBody> { confirmPurchasedSubscriptionBody ->
            subscriptionRepository.confirmPurchasedSubscription(confirmPurchasedSubscriptionBody)
        }.also { observe(it, this::observeConfirmPurchasedSubscriptionRequest) }

    /**
     * Refreshed by OnGetMealPlanType when a token exists; its success handler sets the plan type
     * and may start the promotion request.
     */
    private val userDataRequest = sources.single { userRepository.getUserData() }
        .also { observe(it, this::observeUserData) }

    /**
     * Takes a promotion identifier string and is refreshed only from observeUserData.
     */
    private val promotionDetailsRequest = sources.singleWithArg<NetworkPromotionDetailsResponse, String> { uuid ->
        promotionsRepository.getPromotionDetails(uuid)
    }
        .also { observe(it, this::observePromotionDetails) }

    /**
     * Refreshed only from onActivityCreated; the handler turns the result into a stored boolean.
     */
    private val isFreeTrialAvailable = sources.single { subscriptionRepository.isFreeTrialAvailable() }
        .also { observe(it, this::observeIsFreeTrialAvailable) }

    /**
     * resetSelectedDate runs before the collectors start. Both collectors live in viewModelScope
     * and stop when that scope is cancelled.
     */
    init {
        resetSelectedDate()
        observeNotificationAboutNavController()
        observeNotificationAboutSessionExpiration()
    }

    private fun observeNotificationAboutNavController() {
        viewModelScope.launch {
            authenticationHelper.restartNavController.collect {
                // Each emission of restartNavController posts both commands in one call, with the
                // nav graph restart first.
                postDisposableCommands(MainCommand.RestartNavGraph, MainCommand.ClearDynamicsShortcuts)
            }
        }
    }


    /**
     * Progress is ignored, and an error is only logged, so stored user data keeps its previous
     * value.
     */
    internal fun observeConfirmPurchasedSubscriptionRequest(state: FetchState<NetworkUser>) {
        when (state) {
            is FetchState.Progress -> Unit
            is FetchState.Success -> {
                userDataStorage.saveUserData(state.result.data)
                Bugfender.d(javaClass.simpleName, "ConfirmPurchasedSubscription -> Success")
            }
            is FetchState.Error -> {
                Bugfender.w(javaClass.simpleName, "ConfirmPurchasedSubscription -> Error")
            }
        }

    }

    internal fun observeUserData(state: FetchState<NetworkUser>) {
        when (state) {
            is FetchState.Progress -> Unit
            is FetchState.Success -> {
                userDataStorage.saveUserData(state.result.data)
                // The plan type is rebuilt from the server's string on every successful user
                // fetch, overwriting any locally selected type.
                planTypeStorage.selectedPlanType = PlanType.getFromString(state.result.data.currentMealPlanType)
                // A null or empty promotions list skips the promotion request and leaves the
                // stored promotion details unchanged.
                state.result.data.promotions?.let {
                    if (it.isNotEmpty()) {
                        promotionDetailsRequest.refresh("9ee59c27-53e7-4eb1-9c90-82ab587cdd4b")
                    }
                }
            }
            is FetchState.Error -> {
                Bugfender.w(javaClass.simpleName, "GetUserData on Resume -> Error")
            }
        }

    }

    internal fun observePromotionDetails(state: FetchState<NetworkPromotionDetailsResponse>) {
        when (state) {
            is FetchState.Progress -> Unit
            is FetchState.Success -> {
                // Stored only on success; an error keeps whatever details were saved earlier.
                userDataStorage.promotionDetails = state.result.data
            }
            is FetchState.Error -> {
                Bugfender.w(javaClass.simpleName, "GetPromotionDetails -> Error")
            }
        }

    }

    override fun onAction(action: MainAction) {
        when (action) {
            is MainAction.OnDeleteMealClicked -> mealPlanInteractor.deleteClicked(action.id)
            MainAction.OnDeleteJustThisLeftoverClicked -> mealPlanInteractor.deleteJustThisLeftoverClicked()
            MainAction.OnDeleteAllInstanceFromThisWeekClicked -> mealPlanInteractor.deleteAllInstanceFromThisWeekClicked()
            is MainAction.OnDeleteProductClicked -> groceryListInteractor.removeClicked(action.groceryItem)
            is MainAction.OnActivityCreated -> onActivityCreated()
            is MainAction.OnDeleteMacroTrackerItemClicked -> {
                deleteMacroTrackerItemRequest.refresh(action.macroTrackerItemId)
            }
            is MainAction.OnActiveSubscriptionFetched -> onActiveSubscriptionsFetched(action.activeSubscriptions)
            // Without an access token this action does nothing.
            MainAction.OnGetMealPlanType -> {
                if (authTokensStorage.accessTokenExists) {
                    userDataRequest.refresh()
                }
            }
            MainAction.OnResumeActivity -> onResumeActivity()
        }
    }

    private fun onResumeActivity() {
        // The token check means a logged-out resume skips the date reset entirely, including the
        // selectedDate update.
        if (authTokensStorage.accessTokenExists) {
            resetSelectedDate()
        }
    }

    private fun onActiveSubscriptionsFetched(activeSubscriptions: List<Purchase>) {
        // Only the first purchase in the list is inspected. For example, a list of an acknowledged
        // purchase followed by an unacknowledged one sends no confirmation.
        if (activeSubscriptions.isNotEmpty() && authTokensStorage.accessTokenExists && !activeSubscriptions.first().isAcknowledged) {
            confirmPurchasedSubscriptionRequest.refresh(
                ConfirmPurchasedSubscriptionBody.create(
                    activeSubscriptions.first(),
                    userDataStorage.userId
                )
            )
        }
    }

    // Refreshes the macro tracker once at least three minutes have passed since the last stored date.
    private fun resetSelectedDate() {
        // The throttle compares now with the stored epoch millis. If lastSelectedDate is 10:00:00,
        // a call at 10:02:59 updates selectedDate but skips the refresh, while a call at 10:03:00
        // refreshes and stores the new time.
        val now = DateTime.now()
        val lastResumedTime = DateTime(userDataStorage.lastSelectedDate)
        // The format is four-digit year, two-digit month and two-digit day, so selectedDate
        // changes format-consistently whether or not the throttle passes.
        val currentDate = now.toString("yyyy-MM-dd")
        planTypeStorage.selectedDate = currentDate
        if (now >= (lastResumedTime.plusMinutes(3))) {
            Log.d(javaClass.simpleName, "New Date: $now")
            // selectedDay is set before the refresh coroutine starts, so macroTrackerRefresh sees
            // the new day.
            macroTrackerHelper.selectedDay = now
            viewModelScope.launch {
                macroTrackerHelper.macroTrackerRefresh(null)
            }
            // The timestamp is written right after launching, not after the refresh finishes, so
            // the next three-minute window counts from this call.
            userDataStorage.lastSelectedDate = now.millis
        }
    }

    private fun onActivityCreated() {
        // Both refreshes need a token; without one, creation triggers no requests.
        if (authTokensStorage.accessTokenExists) {
            mealPlanInteractor.refreshUserData()
            isFreeTrialAvailable.refresh()
        }
    }

    private fun observeNotificationAboutSessionExpiration() {
        viewModelScope.launch {
            authenticationHelper.sessionExpired.collect {
                // Each session expiry event shows the same error message as a one-time command.
                postDisposableCommands(MainCommand.ShowErrorMessage("Session expired".toStrRes()))
            }
        }
    }

    internal fun observeIsFreeTrialAvailable(state: FetchState<NetworkFreeTrialResponse>) {
        when (state) {
            is FetchState.Progress -> Unit
            is FetchState.Success -> {
                // A null trial flag leaves the stored availability as it was.
                val trialAllowed = state.result.data.trial.isTrialAllowed
                if (trialAllowed != null) {
                    userDataStorage.isFreeTrialAvailable = trialAllowed
                }
            }
            is FetchState.Error -> {
                // Any failed lookup stores false rather than keeping the earlier value.
                userDataStorage.isFreeTrialAvailable = false
            }
        }
    }

}
