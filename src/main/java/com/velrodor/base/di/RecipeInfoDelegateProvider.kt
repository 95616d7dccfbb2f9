/*
 * A factory object for Kodein; each invoke builds a new RecipeInfoDelegate and leaves the
 * bindSingleton argument unused.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.recipe_info.RecipeInfoDelegate
import org.kodein.di.DirectDI

internal object RecipeInfoDelegateProvider : (DirectDI) -> RecipeInfoDelegate {
	override fun invoke(bindSingleton: DirectDI): RecipeInfoDelegate {
		return RecipeInfoDelegate()
	}
}
