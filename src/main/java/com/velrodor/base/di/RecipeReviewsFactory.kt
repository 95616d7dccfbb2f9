/*
 * Creates a RecipeReviewsRepository by resolving four constructor arguments from the DirectDI
 * passed to invoke.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.RecipeReviewsRepository
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object RecipeReviewsFactory : (DirectDI) -> RecipeReviewsRepository {
    /**
     * Types are inferred from the constructor's parameters.
     */
    override fun invoke(bind: DirectDI): RecipeReviewsRepository = RecipeReviewsRepository(
        bind.instance(),
        bind.instance(),
        bind.instance(),
        bind.instance()
    )
}
