/*
 * Builds a MealGroupsRepository from a Kodein DirectDI container, passing direct instances for
 * three arguments and provider() functions for the second and fifth.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MealGroupsRepository
import org.kodein.di.DirectDI
import org.kodein.di.instance
import org.kodein.di.provider

internal object MealGroupsRepositoryBinding :
    (DirectDI) -> MealGroupsRepository {
    override fun invoke(singleton: DirectDI): MealGroupsRepository {
        // A provider() argument resolves its binding only when the repository invokes it, not
        // while this constructor runs; instance() arguments are resolved immediately.
        return MealGroupsRepository(
            singleton.instance(),
            singleton.instance(),
            singleton.provider(),
            singleton.instance(),
            singleton.provider(),
        )
    }
}
