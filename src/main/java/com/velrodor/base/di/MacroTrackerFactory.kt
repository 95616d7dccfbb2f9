/*
 * Builds a MacroTrackerRepository by resolving its three constructor arguments from the given
 * DirectDI.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.repository.MacroTrackerRepository
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object MacroTrackerFactory : (DirectDI) -> MacroTrackerRepository {
    /**
     * Each argument's type is inferred from its constructor parameter.
     */
    override fun invoke(bind: DirectDI): MacroTrackerRepository = MacroTrackerRepository(
        bind.instance(),
        bind.instance(),
        bind.instance()
    )
}
