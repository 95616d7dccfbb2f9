/*
 * Defines the closed set of actions handled for the subscription-choice screen: parameterless user
 * or display events, plus results that carry billing data, a history flag or a purchase status.
 */
package com.velrodor.feature.choosesubscription.parent.interaction

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.util.payments.SubscriptionPayments

/**
 * Being sealed, every subtype is declared here, so a when over these actions can be exhaustive
 * without an else branch.
 */
sealed class ChooseSubscriptionAction : ViewAction {
    data class OnHasSubsHistoryFetched(val hasSubsHistory: Boolean) : ChooseSubscriptionAction()
    object OnGoToPremiumClicked : ChooseSubscriptionAction()
    object OnNavigateUpClicked : ChooseSubscriptionAction()
    object ShowTryPremiumBottomView : ChooseSubscriptionAction()
    data class OnProductDetailsFetched(val availableSubscriptions: List<ProductDetails>) : ChooseSubscriptionAction()
    /**
     * Holds Play Billing Purchase objects; the list may be empty.
     */
    data class OnActiveSubscriptionFetched(val activeSubscriptions: List<Purchase>) : ChooseSubscriptionAction()
    data class OnPurchaseStatusChanged(
        val status: SubscriptionPayments.PurchaseStatus
    ) : ChooseSubscriptionAction()
}
