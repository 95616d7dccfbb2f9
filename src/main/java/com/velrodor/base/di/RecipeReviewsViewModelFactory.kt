/*
 * Creates a RecipeReviewsViewModel from a repository, a UI mapper and a delegate manager resolved
 * through Kodein, plus the caller's SavedStateHandle.
 */
package com.velrodor.base.di

import androidx.lifecycle.SavedStateHandle
import com.velrodor.feature.recipe_reviews.RecipeReviewsViewModel
import org.kodein.di.DirectDI
import org.kodein.di.instance

/**
 * Holds no state, so the single object can be reused for every creation.
 */
internal object RecipeReviewsViewModelFactory : (DirectDI, SavedStateHandle) -> RecipeReviewsViewModel {
    /**
     * The type of each named parameter decides which binding di.instance() fetches, so changing a
     * constructor parameter type changes the lookup.
     */
    override operator fun invoke(
        di: DirectDI,
        savedStateHandle: SavedStateHandle,
    ): RecipeReviewsViewModel =
        RecipeReviewsViewModel(
            recipeReviewsRepository = di.instance(),
            recipeReviewsUiMapper = di.instance(),
            delegateManager = di.instance(),
            savedStateHandle = savedStateHandle,
        )
}
