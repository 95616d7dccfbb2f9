/*
 * Builds a FavouritesRepository from four dependencies resolved out of a Kodein DirectDI
 * container.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.FavouritesRepository
import org.kodein.di.DirectDI
import org.kodein.di.instance
import org.kodein.di.provider

internal object FavouritesRepositoryBinding : (DirectDI) -> FavouritesRepository {

    override fun invoke(bindSingleton: DirectDI): FavouritesRepository {
        // The third argument is a provider, a function that fetches that dependency on each call
        // instead of once.
        return FavouritesRepository(
            bindSingleton.instance(),
            bindSingleton.instance(),
            bindSingleton.provider(),
            bindSingleton.instance()
        )
    }
}
