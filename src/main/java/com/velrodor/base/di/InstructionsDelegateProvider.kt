/*
 * Serves as a factory function for Kodein: invoke builds a new InstructionsDelegate per call and
 * leaves the bindSingleton argument unused.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.instructions.InstructionsDelegate
import org.kodein.di.DirectDI

internal object InstructionsDelegateProvider : (DirectDI) -> InstructionsDelegate {
	override fun invoke(bindSingleton: DirectDI): InstructionsDelegate {
		return InstructionsDelegate()
	}
}
