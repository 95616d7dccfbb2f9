/*
 * Kodein can call this factory; every invoke constructs a new ShortIngredientDelegate and takes no
 * dependency from the bindSingleton argument.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.ingredient.ShortIngredientDelegate
import org.kodein.di.DirectDI

internal object ShortIngredientDelegateProvider : (DirectDI) -> ShortIngredientDelegate {
	override fun invoke(bindSingleton: DirectDI): ShortIngredientDelegate {
		return ShortIngredientDelegate()
	}
}
