/*
 * Factory object for PremiumSubscriptionDelegateManager that works like the Plus variant: each
 * call builds a new manager with no dependencies.
 */
package com.velrodor.base.di

import com.velrodor.feature.choosesubscription.children.premium.PremiumSubscriptionDelegateManager
import org.kodein.di.DirectDI

internal object PremiumSubscriptionDelegateManagerProvider : (DirectDI) -> PremiumSubscriptionDelegateManager {

    override fun invoke(bindProvider: DirectDI): PremiumSubscriptionDelegateManager {
        return PremiumSubscriptionDelegateManager()
    }
}
