/*
 * Enumerates, as a sealed ViewCommand hierarchy, the one-off effects the more screen can request:
 * navigation, opening the store, a snackbar, an Intent launch, or a new list of delegate items.
 * Being sealed, a `when` over MoreCommand can be exhaustive, so a new subtype must be handled
 * there.
 */
package com.velrodor.feature.more.interaction

import android.content.Intent
import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.delegates.entry.Entry
import com.velrodor.base.ui.list.base.BaseDelegateItem

sealed class MoreCommand : ViewCommand {
    /**
     * plusPageIsVisible is the only navigation argument here, because every other navigation
     * target is a parameterless object.
     */
    data class NavigateToChooseSubscriptionFragment(
        val plusPageIsVisible: Boolean
    ) : MoreCommand()

    object NavigateToKetoIngredientDiscountsFragment : MoreCommand()

    object NavigateToMealPrepFragment : MoreCommand()

    object NavigateToMyMacrosFragment: MoreCommand()

    object NavigateToUpdateProfileFragment: MoreCommand()

    object OpenGooglePlayStore: MoreCommand()

    data class ShowSnackbar(val message: RString) : MoreCommand()

    data class LaunchIntent(val intent: Intent, val entry: Entry) : MoreCommand()

    data class SubmitDelegates(val list: List<BaseDelegateItem>) : MoreCommand()

    object NavigateToSupportWebViewFragment : MoreCommand()

    object NavigateToManageSubscriptionFragment: MoreCommand()

    object NavigateToNotificationSettings: MoreCommand()
}
