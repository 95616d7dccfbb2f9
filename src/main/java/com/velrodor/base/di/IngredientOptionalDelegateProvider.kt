/*
 * Acts as a (DirectDI) -> IngredientOptionalDelegate factory: each invoke constructs a new
 * instance and takes no dependency from the bindSingleton container passed in.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.ingredientoptional.IngredientOptionalDelegate
import org.kodein.di.DirectDI

internal object IngredientOptionalDelegateProvider : (DirectDI) -> IngredientOptionalDelegate {
	override fun invoke(bindSingleton: DirectDI): IngredientOptionalDelegate {
		return IngredientOptionalDelegate()
	}
}
