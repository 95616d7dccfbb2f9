/*
 * Supplies ChooseSubscriptionViewModel to a Kodein bindFactory binding: the object is itself the
 * factory function and builds a new view model on each call.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.choosesubscription.parent.ChooseSubscriptionViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

/**
 * Creates instances of [ChooseSubscriptionViewModel] for a `bindFactory` binding.
 */
internal object ChooseSubscriptionViewModelFactory :
    (DirectDI, SavedStateHandle) -> ChooseSubscriptionViewModel {
    /**
     * Each argument is resolved by its parameter type from untagged bindings (tag = null), so a
     * lookup fails if no untagged binding for that type exists.
     */
    override fun invoke(di: DirectDI, savedStateHandle: SavedStateHandle): ChooseSubscriptionViewModel =
        ChooseSubscriptionViewModel(
            subscriptionRepository = di.instance(tag = null),
            userDataStorage = di.instance(tag = null),
            subscriptionFeatureDelegateManager = di.instance(tag = null),
            subscriptionHelper = di.instance(tag = null),
        )
}
