/*
 * Builds a WaterTrackerRepository from three dependencies resolved out of the given DirectDI.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.WaterTrackerRepository
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object WaterTrackerFactory : (DirectDI) -> WaterTrackerRepository {
    /**
     * Each call yields a new repository.
     */
    override fun invoke(bind: DirectDI): WaterTrackerRepository = WaterTrackerRepository(
        bind.instance(),
        bind.instance(),
        bind.instance()
    )
}
