/*
 * Builds a RefreshTokenRepository from a Kodein DirectDI container, resolving its three
 * constructor arguments by their expected types.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.RefreshTokenRepository
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object RefreshTokenRepositoryBinding :
    (DirectDI) -> RefreshTokenRepository {
    /**
     * Despite its name, singleton is the DirectDI container passed in; every argument's binding
     * must exist there, or resolution fails while this runs.
     */
    override fun invoke(singleton: DirectDI): RefreshTokenRepository {
        return RefreshTokenRepository(
            singleton.instance(),
            singleton.instance(),
            singleton.instance(),
        )
    }
}
