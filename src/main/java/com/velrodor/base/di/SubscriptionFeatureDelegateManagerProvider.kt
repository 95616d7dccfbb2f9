/*
 * Produces a new SubscriptionFeatureDelegateManager on each invoke; its constructor takes no
 * arguments, so DirectDI goes unused.
 */
package com.velrodor.base.di

import com.velrodor.feature.choosesubscription.parent.SubscriptionFeatureDelegateManager
import org.kodein.di.DirectDI

internal object SubscriptionFeatureDelegateManagerProvider : (DirectDI) -> SubscriptionFeatureDelegateManager {

    override fun invoke(direct: DirectDI) = SubscriptionFeatureDelegateManager()
}
