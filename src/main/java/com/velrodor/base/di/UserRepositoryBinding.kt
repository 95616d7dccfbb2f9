package com.velrodor.base.di

import com.velrodor.base.datasource.repository.UserRepositoryImpl
import org.kodein.di.DirectDI
import org.kodein.di.instance

/** Gson, DeprecatedApiHelper and SecureRestService, in that order. */
object UserRepositoryBinding : (DirectDI) -> UserRepositoryImpl {
    /**
     * RepositoryModule binds the result under UserRepository, the interface callers ask for.
     */
    override fun invoke(directDI: DirectDI) =
        UserRepositoryImpl(
            directDI.instance(),
            directDI.instance(),
            directDI.instance()
        )
}
