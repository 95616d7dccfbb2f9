/*
 * Builds a MealPrepRepository from a DirectDI by resolving each constructor argument from the
 * container by its parameter type.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MealPrepRepository
import org.kodein.di.DirectDI
import org.kodein.di.instance

/** Gson, DeprecatedApiHelper and SecureRestService, in that order. */
object MealPrepRepositoryBinding : (DirectDI) -> MealPrepRepository {
    /**
     * The lookups run again on every invoke, not once when the object is first loaded.
     */
    override fun invoke(directDI: DirectDI) =
        MealPrepRepository(
            directDI.instance(),
            directDI.instance(),
            directDI.instance()
        )
}
