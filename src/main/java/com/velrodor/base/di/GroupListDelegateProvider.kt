/*
 * Kodein can call this as a factory; invoke returns a fresh GroupListDelegate each time and never
 * reads the bindSingleton container.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.grouplist.GroupListDelegate
import org.kodein.di.DirectDI

internal object GroupListDelegateProvider : (DirectDI) -> GroupListDelegate {
	override fun invoke(bindSingleton: DirectDI): GroupListDelegate {
		return GroupListDelegate()
	}
}
