/*
 * Factory object, typed as a function from DirectDI, that builds a
 * ManageSubscriptionDelegateManager from three collaborators fetched from the Kodein container.
 */
package com.velrodor.base.di

import com.velrodor.feature.managesubscription.ManageSubscriptionDelegateManager
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object ManageSubscriptionDelegateManagerProvider :
    (DirectDI) -> ManageSubscriptionDelegateManager {
    override fun invoke(directDI: DirectDI): ManageSubscriptionDelegateManager {
        // Each call creates a new manager, and each argument is resolved by its parameter's
        // declared type.
        return ManageSubscriptionDelegateManager(
            userDataStorage = directDI.instance(),
            dateFormatter = directDI.instance(),
            appContext = directDI.instance(),
        )
    }
}
