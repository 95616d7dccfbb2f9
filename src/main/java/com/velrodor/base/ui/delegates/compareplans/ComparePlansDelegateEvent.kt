/*
 * The closed set of taps the compare-plans row reports: the main button, the restore-purchases
 * link and the terms link.
 */
package com.velrodor.base.ui.delegates.compareplans

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class ComparePlansDelegateEvent : DelegateEvent {
    object OnComparePlansButtonClicked : ComparePlansDelegateEvent()
    object OnRestorePurchasesClicked : ComparePlansDelegateEvent()
    object OnTermsAndDisclosuresClicked : ComparePlansDelegateEvent()
}
