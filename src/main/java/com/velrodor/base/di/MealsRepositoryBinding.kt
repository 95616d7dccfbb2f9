package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MealsRepository
import org.kodein.di.DirectDI
import org.kodein.di.instance
import org.kodein.di.provider

/**
 * Each instance() or provider() takes its type from the matching constructor parameter, so all
 * four types need bindings.
 */
internal object MealsRepositoryBinding : (DirectDI) -> MealsRepository {

    override fun invoke(bindSingleton: DirectDI): MealsRepository {
        return MealsRepository(
            bindSingleton.instance(),
            bindSingleton.instance(),
            bindSingleton.provider(),
            bindSingleton.instance()
        )
    }
}
