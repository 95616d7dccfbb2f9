/*
 * Defines the fixed set of actions the manage-subscription screen can emit as a ViewAction.
 * Argument-free objects cover the toolbar, terms, restore and compare clicks. Data classes carry a
 * clicked entry or subscription item, a purchase status, or billing results as lists of Play
 * Billing ProductDetails and Purchase.
 */
package com.velrodor.feature.managesubscription.interaction

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.delegates.entry.Entry
import com.velrodor.base.ui.delegates.subscription.UiSubscription
import com.velrodor.base.util.payments.SubscriptionPayments

/**
 * Because the class is sealed, a when over these actions can be exhaustive without an else branch.
 */
sealed class ManageSubscriptionAction : ViewAction {

    object OnLeftToolbarIconClicked : ManageSubscriptionAction()

    object OnTermsAndDisclosuresClicked : ManageSubscriptionAction()

    object OnRestorePurchasesClicked : ManageSubscriptionAction()

    object OnComparePlansClicked : ManageSubscriptionAction()

    data class EntryClicked(val entry: Entry) : ManageSubscriptionAction()

    data class OnSubscriptionItemClicked(val item: UiSubscription) : ManageSubscriptionAction()

    data class OnPurchaseStatusChanged(val status: SubscriptionPayments.PurchaseStatus) : ManageSubscriptionAction()

    /**
     * The list may be empty, and nothing here checks its size.
     */
    data class OnProductDetailsFetched(val availableSubscriptions: List<ProductDetails>) : ManageSubscriptionAction()

    data class OnActiveSubscriptionFetched(val activeSubscriptions: List<Purchase>) : ManageSubscriptionAction()

}
