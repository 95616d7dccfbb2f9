/*
 * Creates a MealPlanRepository from four dependencies resolved out of the given DirectDI.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MealPlanRepository
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object MealPlanFactory : (DirectDI) -> MealPlanRepository {
    /**
     * Each invoke call returns a new repository.
     */
    override fun invoke(bind: DirectDI): MealPlanRepository = MealPlanRepository(
        bind.instance(),
        bind.instance(),
        bind.instance(),
        bind.instance()
    )
}
