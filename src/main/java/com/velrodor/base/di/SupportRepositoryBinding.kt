/*
 * Creates a SupportRepository from three dependencies resolved by type out of a Kodein DirectDI
 * container.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.SupportRepository
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object SupportRepositoryBinding : (DirectDI) -> SupportRepository {

    override fun invoke(bindSingleton: DirectDI): SupportRepository {
        // Every argument uses instance(), so all are fetched now and none is deferred through a
        // provider.
        return SupportRepository(
            bindSingleton.instance(),
            bindSingleton.instance(),
            bindSingleton.instance()
        )
    }
}
