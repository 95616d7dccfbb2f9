/*
 * Gives SingletonProvider a provideFunc constructing a RecipeReviewsDelegate; nothing is resolved
 * from DirectDI, so the argument is ignored.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.recipe_reviews.RecipeReviewsDelegate
import org.kodein.di.DirectDI

internal object RecipeReviewsDelegateProvider : SingletonProvider<RecipeReviewsDelegate>() {

    override val provideFunc: (directDI: DirectDI) -> RecipeReviewsDelegate = {
        RecipeReviewsDelegate()
    }
}
