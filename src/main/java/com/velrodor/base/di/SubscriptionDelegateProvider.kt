/*
 * Gives SingletonProvider a provideFunc that constructs a SubscriptionDelegate, ignoring the
 * DirectDI argument because nothing is resolved.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.subscription.SubscriptionDelegate
import org.kodein.di.DirectDI

internal object SubscriptionDelegateProvider : SingletonProvider<SubscriptionDelegate>() {

    override val provideFunc: (directDI: DirectDI) -> SubscriptionDelegate = {
        SubscriptionDelegate()
    }
}
