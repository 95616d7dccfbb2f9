/*
 * Builds a PromotionsRepository from three dependencies resolved by type out of a Kodein DirectDI
 * container.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.PromotionsRepository
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object PromotionsRepositoryBinding : (DirectDI) -> PromotionsRepository {

    override fun invoke(bindSingleton: DirectDI): PromotionsRepository {
        // Each argument is resolved at every invoke, and a missing binding makes Kodein throw
        // here.
        return PromotionsRepository(
            bindSingleton.instance(),
            bindSingleton.instance(),
            bindSingleton.instance()
        )
    }
}
