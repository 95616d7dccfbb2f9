package com.velrodor.base.di

import org.kodein.di.DI
import org.kodein.di.bindSingleton

/**
 * Kodein bindings for the data repositories.
 */
object RepositoryModule {

    /**
     * Each repository is bound under its creator's return type and built once, when first
     * retrieved.
     */
    val module = DI.Module("repositoryModule") {
        bindSingleton(creator = LoginRepositoryBinding)
        bindSingleton(creator = UnitRepositoryBinding)
        bindSingleton(creator = MealPrepRepositoryBinding)
        bindSingleton(creator = UserRepositoryBinding)
    }

}
