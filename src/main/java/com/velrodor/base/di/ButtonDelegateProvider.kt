/*
 * A function object Kodein can call: each invoke builds a new ButtonDelegate and ignores the
 * bindSingleton argument.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.button.ButtonDelegate
import org.kodein.di.DirectDI

internal object ButtonDelegateProvider : (DirectDI) -> ButtonDelegate {
	override fun invoke(bindSingleton: DirectDI): ButtonDelegate {
		return ButtonDelegate()
	}
}
