/*
 * Drives the notification inbox screen: it loads paged notifications from the repository, maps
 * them to UI items and exposes the screen through uiState, while navigation and snackbars go out
 * as one-off commands. Clicking a UiNotification first sends a mark-as-read request and parks the
 * item in notificationToResolve. Only when that request succeeds is the badge decremented, the
 * item resolved to a destination and the list reloaded. Opened items resolve at once. Adapter load
 * states and the helper's refreshState also update the state or trigger reloads.
 */
package com.velrodor.feature.notification.notification_inbox

import android.content.Intent
import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.paging.map
import androidx.paging.rxjava2.cachedIn
import com.velrodor.R
import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.mapper.notificationinbox.NotificationInboxUiMapper
import com.velrodor.base.datasource.repository.NotificationsRepository
import com.velrodor.base.extension.PagingDataAdapterData
import com.velrodor.base.flow.lifecycle.sources
import com.velrodor.base.string.toStrRes
import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.base.ui.delegates.notifications_inbox.notification.UiNotification
import com.velrodor.base.ui.delegates.notifications_inbox.open_notification.UiOpenedNotification
import com.velrodor.base.ui.error.ErrorMessageResolver
import com.velrodor.base.ui.list.base.PagingDataAdapterState
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.feature.main.helper.NotificationBadgeHelper
import com.velrodor.feature.notification.notification_inbox.interaction.NotificationInboxAction
import com.velrodor.feature.notification.notification_inbox.interaction.NotificationInboxCommand
import com.velrodor.feature.notification.notification_inbox.model.NotificationInboxUiState
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class NotificationInboxViewModel(
    notificationsRepository: NotificationsRepository,
    notificationInboxUiMapper: NotificationInboxUiMapper,
    private val notificationInboxHelper: NotificationInboxHelper,
    private val badgeHelper: NotificationBadgeHelper
) : InteractionViewModel<NotificationInboxCommand, NotificationInboxAction>() {

    /**
     * Carries the clicked item across the asynchronous mark-as-read call. It is cleared when
     * resolved, so a later swipe's Success does not navigate again.
     */
    private var notificationToResolve: UiNotification? = null

    /**
     * Each refresh maps every page item through the mapper. cachedIn keeps the pages in
     * viewModelScope so new subscribers reuse them, and every emission replaces the items and
     * hides the progress view.
     */
    private val notificationInboxRequest = sources.flowable {
        notificationsRepository.getNotificationsInbox().map { paging ->
            paging.map { notificationInboxUiMapper.mapToUi(it) }
        }.cachedIn(viewModelScope).doOnNext {
            notificationInboxHelper.resetRefresh()
            // This runs only on emission, after init, so _uiState, which is declared below, is
            // already set.
            _uiState.value = _uiState.value.copy(items = it, progressViewIsVisible = false)
        }
    }

    /**
     * Takes a notification id. Each result is routed to observeMarkAsReadNotification, which is
     * registered here when the view model is constructed.
     */
    private val markAsReadNotification = sources.singleWithArg<Unit, Long> {
        notificationsRepository.markNotificationAsRead(it)
    }.also { observe(it, ::observeMarkAsReadNotification) }

    private val _uiState = MutableStateFlow(NotificationInboxUiState())

    val uiState: StateFlow<NotificationInboxUiState> = _uiState.asStateFlow()

    init {
        // The first load starts before the helper's refresh signal is collected.
        notificationInboxRequest.refresh()
        observeRefreshHelper()
    }

    override fun onAction(action: NotificationInboxAction) {
        when (action) {
            is NotificationInboxAction.OnAdapterStateUpdated -> observeAdapterState(action.data)
            is NotificationInboxAction.OnItemClick -> {
                // Success looks the item up from notificationToResolve instead of from the
                // request, so the item must be stored before that result is handled.
                markAsReadNotification.refresh(action.item.notificationId)
                notificationToResolve = action.item
            }
            // Swipe-to-refresh reloads the whole paged list.
            NotificationInboxAction.OnRefreshSwiped -> notificationInboxRequest.refresh()
            is NotificationInboxAction.OnItemSwipe -> setItemAsRead(action.item.notificationId)
            is NotificationInboxAction.OnOpenedItemClick -> onItemClick(action.item)
        }
    }

    /**
     * A swipe marks the item read without setting notificationToResolve, so its Success only
     * updates the badge and the list.
     */
    private fun setItemAsRead(item: Long) {
        markAsReadNotification.refresh(item)
    }

    /**
     * The helper calls exactly the resolver that matches the item's notification kind.
     */
    private fun onItemClick(item: UiNotification) {
        notificationToResolve = null
        notificationInboxHelper.resolve(
            item = item,
            newVideoResolver = ::newVideoResolver,
            macroTrackerResolver = ::macroTrackerResolver,
            recipesResolver = ::recipesResolver,
            mealPlanResolver = ::mealPlanResolver,
            appReminderResolver = ::appReminderResolver,
            customMessageResolver = ::customMessageResolver,
            chooseSubscriptionResolver = ::chooseSubscriptionResolver,
            errorResolver = ::errorResolve,
        )
    }

    /**
     * Opened items skip the mark-as-read round trip and resolve directly.
     */
    private fun onItemClick(item: UiOpenedNotification) {
        notificationInboxHelper.resolve(
            item = item,
            newVideoResolver = ::newVideoResolver,
            macroTrackerResolver = ::macroTrackerResolver,
            recipesResolver = ::recipesResolver,
            mealPlanResolver = ::mealPlanResolver,
            appReminderResolver = ::appReminderResolver,
            customMessageResolver = ::customMessageResolver,
            chooseSubscriptionResolver = ::chooseSubscriptionResolver,
            errorResolver = ::errorResolve,
        )
    }

    private fun newVideoResolver(url: Intent) =
        postDisposableCommands(NotificationInboxCommand.OpenIntent(url))

    private fun macroTrackerResolver() =
        postDisposableCommands(NotificationInboxCommand.PopUpToMacroTracker)

    private fun recipesResolver(recipeId: Long?) {
        // A null recipeId posts no command.
        recipeId?.let {
            postDisposableCommands(
                NotificationInboxCommand.NavigateToRecipeDetails(
                    RecipeDetailsArgs(
                        navigationContext = NavigationContext.Recipes,
                        recipeId = recipeId,
                        browsingContext = false,
                        variantId = null
                    )
                )
            )
        }
    }

    private fun mealPlanResolver() =
        postDisposableCommands(NotificationInboxCommand.NavigateToMealPlan)

    /**
     * App reminders lead to the same macro tracker destination.
     */
    private fun appReminderResolver() {
        macroTrackerResolver()
    }

    /**
     * Custom messages produce no command.
     */
    private fun customMessageResolver() {
        // do nothing
    }

    private fun chooseSubscriptionResolver() {
        postDisposableCommands(NotificationInboxCommand.NavigateToChooseSubscriptionFragment(plusPageIsVisible = false))
    }

    /**
     * The raw error text is wrapped as a string resource for the snackbar.
     */
    private fun errorResolve(error: String) = postDisposableCommands(
        NotificationInboxCommand.ShowSnackbar(error.toStrRes())
    )

    private fun observeAdapterState(data: PagingDataAdapterData) {
        // Covers only first-load success and errors plus later-page errors; every other adapter
        // state is ignored.
        when (val state = PagingDataAdapterState.fromStateData(data)) {
            PagingDataAdapterState.InitialLoading -> _uiState.value = _uiState.value.copy(progressViewIsVisible = true)
            is PagingDataAdapterState.InitialSuccess -> {
                // For example, itemCount 0 sets the oops_no_data message. itemCount 3 makes takeIf
                // return null, which clears any earlier error message.
                val emptyState = state.itemCount == 0
                _uiState.update {
                    it.copy(
                        progressViewIsVisible = false,
                        errorMessage = R.string.oops_no_data.toStrRes().takeIf { emptyState },
                        shouldShowErrorButton = false,
                    )
                }
            }
            is PagingDataAdapterState.InitialError -> {
                // A first-load failure is logged, and its message is both shown in the state and
                // sent as a snackbar.
                Log.e("NotificationInboxViewModel", state.cause.stackTraceToString())
                val error = ErrorMessageResolver.resolve(state.cause)
                _uiState.update { it.copy(progressViewIsVisible = false, errorMessage = error) }
                postDisposableCommands(NotificationInboxCommand.ShowSnackbar(error))
            }
            is PagingDataAdapterState.AdditionalError -> {
                // A failure loading later pages shows only a snackbar, and the items already shown
                // stay in place.
                postDisposableCommands(NotificationInboxCommand.ShowSnackbar(ErrorMessageResolver.resolve(state.cause)))
            }
            else -> Unit
        }
    }

    /**
     * Success does not hide the progress view itself. The reload at the end emits new items, and
     * that emission clears it.
     */
    private fun observeMarkAsReadNotification(state: FetchState<Unit>) {
        when (state) {
            is FetchState.Progress -> _uiState.update { it.copy(progressViewIsVisible = true) }
            is FetchState.Success -> {
                viewModelScope.launch {
                    // The badge update is a suspend call, so it is launched rather than awaited,
                    // and navigation is not delayed by it.
                    badgeHelper.decrementNotificationBadge()
                }
                // A null value here means a swipe caused this Success, so nothing is navigated.
                notificationToResolve?.let { onItemClick(it) }
                notificationInboxRequest.refresh()
            }
            is FetchState.Error -> {
                // On failure the pending item stays stored and the list is not reloaded.
                _uiState.update { it.copy(progressViewIsVisible = false) }
                postDisposableCommands(NotificationInboxCommand.ShowSnackbar(ErrorMessageResolver.resolve(state.cause)))
            }
        }
    }

    private fun observeRefreshHelper() {
        viewModelScope.launch {
            // Each true value reloads the list and false values are ignored. Collection lasts as
            // long as viewModelScope.
            notificationInboxHelper.refreshState.collect {
                if (it) {
                    notificationInboxRequest.refresh()
                }
            }
        }
    }
}
