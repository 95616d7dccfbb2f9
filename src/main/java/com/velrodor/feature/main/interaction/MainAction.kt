/*
 * Lists the actions sent as ViewAction values; the class is sealed, so a when over MainAction can
 * cover every case without an else branch. Data classes carry payloads such as purchases, ids or a
 * grocery item, while objects are signals without data.
 */
package com.velrodor.feature.main.interaction

import com.android.billingclient.api.Purchase
import com.velrodor.base.datasource.model.grocerylist.NetworkGroceryItem
import com.velrodor.base.ui.components.viewmodel.ViewAction

sealed class MainAction : ViewAction {
    data class OnActiveSubscriptionFetched(val activeSubscriptions: List<Purchase>) : MainAction()
    object OnActivityCreated : MainAction()
    object OnDeleteAllInstanceFromThisWeekClicked : MainAction()
    object OnDeleteJustThisLeftoverClicked : MainAction()
    data class OnDeleteMacroTrackerItemClicked(val macroTrackerItemId: Long) : MainAction()
    data class OnDeleteMealClicked(val id: Long) : MainAction()
    data class OnDeleteProductClicked(val groceryItem: NetworkGroceryItem) : MainAction()
    object OnGetMealPlanType : MainAction()
    object OnResumeActivity : MainAction()
}
