/*
 * Supplies Kodein with a creator that returns a fresh AddedStepInternalMapper and ignores the
 * container.
 */
package com.velrodor.base.di

import com.velrodor.feature.addstep.mapper.AddedStepInternalMapper
import org.kodein.di.DirectDI

internal object AddedStepInternalMapperBinding : (DirectDI) -> AddedStepInternalMapper {
    override fun invoke(direct: DirectDI): AddedStepInternalMapper {
        return AddedStepInternalMapper()
    }
}
