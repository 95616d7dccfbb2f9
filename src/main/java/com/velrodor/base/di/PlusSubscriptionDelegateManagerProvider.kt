/*
 * Factory object that creates a PlusSubscriptionDelegateManager; the manager takes no constructor
 * arguments, so the container is not queried.
 */
package com.velrodor.base.di

import com.velrodor.feature.choosesubscription.children.plus.PlusSubscriptionDelegateManager
import org.kodein.di.DirectDI

internal object PlusSubscriptionDelegateManagerProvider : (DirectDI) -> PlusSubscriptionDelegateManager {

    override fun invoke(bindProvider: DirectDI): PlusSubscriptionDelegateManager {
        return PlusSubscriptionDelegateManager()
    }
}
