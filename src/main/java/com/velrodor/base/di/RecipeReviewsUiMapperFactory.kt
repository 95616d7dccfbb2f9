/*
 * Returns a new RecipeReviewsUiMapper on each call, built with no arguments and needing nothing
 * from the DirectDI container.
 */
package com.velrodor.base.di

import com.velrodor.base.datasource.mapper.recipe_reviews.RecipeReviewsUiMapper

import org.kodein.di.DirectDI

internal object RecipeReviewsUiMapperFactory : (DirectDI) -> RecipeReviewsUiMapper {

    override fun invoke(bindSingleton: DirectDI): RecipeReviewsUiMapper {
        return RecipeReviewsUiMapper()
    }
}
