/*
 * Builds a NotificationsRepository from a Kodein DirectDI container, with three arguments resolved
 * immediately and the last supplied as a provider.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.NotificationsRepository
import org.kodein.di.DirectDI
import org.kodein.di.instance
import org.kodein.di.provider

internal object NotificationsRepositoryBinding :
    (DirectDI) -> NotificationsRepository {
    override fun invoke(singleton: DirectDI): NotificationsRepository {
        // The fourth argument is a function, so its binding is looked up each time the repository
        // calls it rather than once here.
        return NotificationsRepository(
            singleton.instance(),
            singleton.instance(),
            singleton.instance(),
            singleton.provider(),
        )
    }
}
