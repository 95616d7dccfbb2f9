/*
 * Lists the one-off effects the notification inbox can emit as ViewCommand values: a snackbar
 * message, an Android Intent to launch, or a navigation target, some of which carry arguments.
 */
package com.velrodor.feature.notification.notification_inbox.interaction

import android.content.Intent
import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs

sealed class NotificationInboxCommand : ViewCommand {
    data class ShowSnackbar(val message: RString) : NotificationInboxCommand()
    data class OpenIntent(val intent: Intent) : NotificationInboxCommand()
    data class NavigateToRecipeDetails(val args: RecipeDetailsArgs) : NotificationInboxCommand()
    /**
     * These are objects, so every instance of a command with no data is the same singleton and
     * compares equal.
     */
    object NavigateToMealPlan : NotificationInboxCommand()
    object PopUpToMacroTracker : NotificationInboxCommand()
    data class NavigateToChooseSubscriptionFragment(val plusPageIsVisible: Boolean) : NotificationInboxCommand()
}
