/*
 * Serves as a (DirectDI) -> RecipeReviewDelegate factory: invoke returns a fresh delegate per call
 * without reading the bindSingleton container.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.recipe_reviews.RecipeReviewDelegate
import org.kodein.di.DirectDI

internal object RecipeReviewDelegateProvider : (DirectDI) -> RecipeReviewDelegate {
	override fun invoke(bindSingleton: DirectDI): RecipeReviewDelegate {
		return RecipeReviewDelegate()
	}
}
