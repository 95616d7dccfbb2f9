/*
 * Kodein creator that returns a new YourSubscriptionDelegate and ignores the DirectDI context,
 * since no dependencies are injected.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.yoursubscriptionbanner.YourSubscriptionDelegate
import org.kodein.di.DirectDI

internal object YourSubscriptionDelegateProvider : (DirectDI) -> YourSubscriptionDelegate {
    override fun invoke(context: DirectDI): YourSubscriptionDelegate {
        return YourSubscriptionDelegate()
    }
}
