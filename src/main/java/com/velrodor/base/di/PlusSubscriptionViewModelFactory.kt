/*
 * Used as a bindFactory function, this object returns a new PlusSubscriptionViewModel each time
 * Kodein invokes it with the DirectDI and a SavedStateHandle.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.choosesubscription.children.plus.PlusSubscriptionViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

/**
 * Creates instances of [PlusSubscriptionViewModel] for a `bindFactory` binding.
 */
internal object PlusSubscriptionViewModelFactory :
    (DirectDI, SavedStateHandle) -> PlusSubscriptionViewModel {
    /**
     * The delegate manager and the subscription helper come from untagged bindings matched on
     * parameter type.
     */
    override fun invoke(di: DirectDI, savedStateHandle: SavedStateHandle): PlusSubscriptionViewModel =
        PlusSubscriptionViewModel(
            delegateManager = di.instance(tag = null),
            subscriptionHelper = di.instance(tag = null)
        )
}
