/*
 * Builds a LoginRepositoryImpl from a DirectDI; as a function object it fits anywhere a (DirectDI)
 * -> LoginRepositoryImpl function is expected.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.LoginRepositoryImpl
import org.kodein.di.DirectDI
import org.kodein.di.instance

/** Gson, DeprecatedApiHelper, PublicRestService and SecureRestService, in that order. */
object LoginRepositoryBinding : (DirectDI) -> LoginRepositoryImpl {
    /**
     * Each instance() call infers the type it looks up from the constructor parameter it fills.
     */
    override fun invoke(directDI: DirectDI) =
        LoginRepositoryImpl(
            directDI.instance(),
            directDI.instance(),
            directDI.instance(),
            directDI.instance()
        )
}
