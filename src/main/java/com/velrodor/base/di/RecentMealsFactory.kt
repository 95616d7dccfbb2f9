/*
 * Builds a RecentMealsRepository from the given DirectDI, mixing directly resolved instances and
 * providers.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.RecentMealsRepository
import org.kodein.di.DirectDI
import org.kodein.di.instance
import org.kodein.di.provider

internal object RecentMealsFactory : (DirectDI) -> RecentMealsRepository {
    /**
     * The last two arguments are provider functions, resolved only when the repository calls them.
     */
    override fun invoke(bind: DirectDI): RecentMealsRepository = RecentMealsRepository(
        bind.instance(),
        bind.instance(),
        bind.provider(),
        bind.provider()
    )
}
