/*
 * Picks which caller-supplied callback handles a tapped inbox notification, based on its type, and
 * holds a flag that asks for the inbox list to be refreshed. The two resolve overloads take an
 * unopened and an opened notification and branch the same way. A new-meal-plan notification goes
 * through a premium check before a callback is chosen. refreshList raises the flag and
 * resetRefresh lowers it; observers of refreshState should lower it after refreshing, or a later
 * request will not be seen.
 */
package com.velrodor.feature.notification.notification_inbox

import android.content.Intent
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.ui.delegates.notifications_inbox.notification.UiNotification
import com.velrodor.base.ui.delegates.notifications_inbox.open_notification.UiOpenedNotification
import com.velrodor.base.util.IntentFactory
import com.velrodor.firebase.cloud_messaging.NotificationType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class NotificationInboxHelper(
    private val userDataStorage: UserDataStorage,
    private val intentFactory: IntentFactory,
) {

    /**
     * The flag starts out false, so no refresh is requested until refreshList is called.
     */
    private val _refreshState = MutableStateFlow(false)
    val refreshState: StateFlow<Boolean> = _refreshState.asStateFlow()

    fun resolve(item: UiNotification,
        newVideoResolver: (Intent) -> Unit,
        macroTrackerResolver: () -> Unit,
        recipesResolver: (Long?) -> Unit,
        mealPlanResolver: () -> Unit,
        appReminderResolver: () -> Unit,
        customMessageResolver: () -> Unit,
        chooseSubscriptionResolver: () -> Unit,
        errorResolver: (String) -> Unit,
    ) =
            when (item.type) {
                NotificationType.MACRO_TRACKER_REMINDER -> macroTrackerResolver()
                // If the notification has no variables, the recipes callback gets a null id.
                NotificationType.NEW_RECIPE -> recipesResolver(item.variables?.id)
                NotificationType.NEW_MEAL_PLAN -> resolveMealPlan(mealPlanResolver, chooseSubscriptionResolver)
                NotificationType.CUSTOM_MESSAGE -> customMessageResolver()
                else -> {}
            }

    fun resolve(item: UiOpenedNotification,
        newVideoResolver: (Intent) -> Unit,
        macroTrackerResolver: () -> Unit,
        recipesResolver: (Long?) -> Unit,
        mealPlanResolver: () -> Unit,
        appReminderResolver: () -> Unit,
        customMessageResolver: () -> Unit,
        chooseSubscriptionResolver: () -> Unit,
        errorResolver: (String) -> Unit,
    ) =
            when (item.type) {
                NotificationType.MACRO_TRACKER_REMINDER -> macroTrackerResolver()
                // As in the other overload, the id passed on is null when variables is null.
                NotificationType.NEW_RECIPE -> recipesResolver(item.variables?.id)
                NotificationType.NEW_MEAL_PLAN -> resolveMealPlan(mealPlanResolver, chooseSubscriptionResolver)
                NotificationType.CUSTOM_MESSAGE -> { customMessageResolver() }
                else -> {}
            }

    // Meal plans are premium-only; other users are sent to the subscription screen.
    private fun resolveMealPlan(mealPlanResolver: () -> Unit, chooseSubscriptionResolver: () -> Unit) =
            if (userDataStorage.hasPremiumAccount) {
                mealPlanResolver()
            } else {
                chooseSubscriptionResolver()
            }

    fun refreshList() {
        // A StateFlow does not emit a value equal to its current one, so calling this twice
        // without resetResh in between sends only one true to collectors.
        _refreshState.update { true }
    }

    fun resetRefresh() {
        // Lowering the flag here lets the next refreshList emit true again.
        _refreshState.update { false }
    }
}
