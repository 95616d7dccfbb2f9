/*
 * Returns a fresh InstructionStepDelegateManager per invoke; the DirectDI argument goes unused, as
 * nothing is resolved.
 */
package com.velrodor.base.di

import com.velrodor.feature.common.manager.InstructionStepDelegateManager
import org.kodein.di.DirectDI

internal object InstructionStepDelegateManagerProvider : (DirectDI) -> InstructionStepDelegateManager {

    override fun invoke(direct: DirectDI) = InstructionStepDelegateManager()
}
