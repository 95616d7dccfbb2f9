/*
 * Creates a SubscriptionRepository from three dependencies that a Kodein DirectDI container
 * resolves by type.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.SubscriptionRepository
import org.kodein.di.DirectDI
import org.kodein.di.instance

/**
 * As a function type, this object fits wherever a (DirectDI) -> SubscriptionRepository factory is
 * expected.
 */
internal object SubscriptionRepositoryBinding : (DirectDI) -> SubscriptionRepository {

    override fun invoke(bindSingleton: DirectDI): SubscriptionRepository {
        return SubscriptionRepository(
            bindSingleton.instance(),
            bindSingleton.instance(),
            bindSingleton.instance()
        )
    }
}
