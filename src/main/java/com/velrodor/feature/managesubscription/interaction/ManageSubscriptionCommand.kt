/*
 * Declares the closed set of ViewCommand values for managing a subscription: navigation, progress
 * and list updates, snackbars and billing steps. Because the class is sealed, a when expression
 * over it can cover every case without an else branch.
 */
package com.velrodor.feature.managesubscription.interaction

import android.content.Intent
import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.util.payments.BaseAvailableSubscription

sealed class ManageSubscriptionCommand : ViewCommand {

    object NavigateUp : ManageSubscriptionCommand()

    object NavigateToContactForm : ManageSubscriptionCommand()

    data class NavigateToChooseSubscriptionFragment(val plusPageIsVisible: Boolean) : ManageSubscriptionCommand()

    data class ChangeProgressViewVisible(val isVisible: Boolean) : ManageSubscriptionCommand()

    /**
     * Carries the delegate items for the screen's list in one command.
     */
    data class SubmitDelegates(val delegates: List<BaseDelegateItem>) : ManageSubscriptionCommand()

    data class LaunchIntent(val intent: Intent) : ManageSubscriptionCommand()

    /**
     * Carries no data, unlike FetchSkuDetails, which names the subscriptions whose details are
     * wanted.
     */
    object GetUpdatedSkuDetails : ManageSubscriptionCommand()

    data class FetchSkuDetails(val availableSubscriptions: List<BaseAvailableSubscription>) : ManageSubscriptionCommand()

    /**
     * Groups the subscription id, upgrade flag and offer token so one command holds everything
     * needed to start the billing flow.
     */
    data class LaunchBillingFlow(val subscriptionId: String, val upgradeTier: Boolean, val offerToken: String) : ManageSubscriptionCommand()

    data class ShowErrorSnackbar(val message: RString) : ManageSubscriptionCommand()

    data class ShowDeferredSnackbar(val expirationDate: String) : ManageSubscriptionCommand()
}
