/*
 * Kodein can call this factory; every invoke builds a fresh MealGroupDelegate and ignores the
 * bindSingleton argument.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.group.MealGroupDelegate
import org.kodein.di.DirectDI

internal object MealGroupDelegateProvider : (DirectDI) -> MealGroupDelegate {
	override fun invoke(bindSingleton: DirectDI): MealGroupDelegate {
		return MealGroupDelegate()
	}
}
