/*
 * Used as a bindFactory function, this object returns a new PremiumSubscriptionViewModel each time
 * it is invoked.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.choosesubscription.children.premium.PremiumSubscriptionViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

/**
 * Creates instances of [PremiumSubscriptionViewModel] for a `bindFactory` binding.
 */
internal object PremiumSubscriptionViewModelFactory :
    (DirectDI, SavedStateHandle) -> PremiumSubscriptionViewModel {
    /**
     * It resolves the same two dependency types as the Plus factory, from untagged bindings, each
     * time a view model is built.
     */
    override fun invoke(di: DirectDI, savedStateHandle: SavedStateHandle): PremiumSubscriptionViewModel =
        PremiumSubscriptionViewModel(
            delegateManager = di.instance(tag = null),
            subscriptionHelper = di.instance(tag = null)
        )
}
