/*
 * Hands SingletonProvider a provideFunc creating a RecipeRatingsDelegate; the DirectDI argument
 * goes unused because no dependencies are looked up.
 */
package com.velrodor.base.di

import com.velrodor.base.ui.delegates.recipe_ratings.RecipeRatingsDelegate
import org.kodein.di.DirectDI

internal object RecipeRatingsDelegateProvider : SingletonProvider<RecipeRatingsDelegate>() {

    override val provideFunc: (directDI: DirectDI) -> RecipeRatingsDelegate = {
        RecipeRatingsDelegate()
    }
}
