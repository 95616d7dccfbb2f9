/*
 * Builds a UnitRepositoryImpl from a DirectDI and declares that concrete class as the function's
 * result type.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.UnitRepositoryImpl
import org.kodein.di.DirectDI
import org.kodein.di.instance

/** Gson, DeprecatedApiHelper and SecureRestService, in that order. */
object UnitRepositoryBinding : (DirectDI) -> UnitRepositoryImpl {
    /**
     * If the container has no binding for a parameter's type, the lookup fails here, when invoke
     * runs.
     */
    override fun invoke(directDI: DirectDI) =
        UnitRepositoryImpl(
            directDI.instance(),
            directDI.instance(),
            directDI.instance()
        )
}
