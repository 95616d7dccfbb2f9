/*
 * Returns a new RecipeReviewsDelegateManager per invoke, needing no dependencies from the DirectDI
 * container.
 */
package com.velrodor.base.di

import com.velrodor.feature.recipe_reviews.RecipeReviewsDelegateManager
import org.kodein.di.DirectDI

internal object RecipeReviewsDelegateManagerProvider : (DirectDI) -> RecipeReviewsDelegateManager {

    override fun invoke(direct: DirectDI) = RecipeReviewsDelegateManager()
}
