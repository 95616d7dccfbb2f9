/*
 * Events that a subscription row sends up; the only one carries the clicked item.
 */
package com.velrodor.base.ui.delegates.subscription

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class SubscriptionDelegateEvent : DelegateEvent {
    data class OnItemClicked(val item: UiSubscription) : SubscriptionDelegateEvent()
}
