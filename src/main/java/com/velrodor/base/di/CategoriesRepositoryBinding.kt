/*
 * Builds a CategoriesRepository from a Kodein DirectDI container, resolving each of its three
 * constructor arguments by the type expected at that position.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.CategoriesRepository
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object CategoriesRepositoryBinding :
    (DirectDI) -> CategoriesRepository {
    override fun invoke(singleton: DirectDI): CategoriesRepository {
        // Each instance() call infers its target type from the constructor parameter it fills, so
        // reordering those parameters changes which bindings are looked up.
        return CategoriesRepository(
            singleton.instance(),
            singleton.instance(),
            singleton.instance(),
        )
    }
}
