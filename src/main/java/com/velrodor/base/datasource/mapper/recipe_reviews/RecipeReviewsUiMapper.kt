/*
 * Maps a threaded Review onto the list item for the ratings and reviews list, always tagging it
 * RATINGS_AND_REVIEWS.
 */
package com.velrodor.base.datasource.mapper.recipe_reviews

import com.velrodor.base.datasource.mapper.general.UiMapper
import com.velrodor.base.datasource.model.recipe_reviews.Review
import com.velrodor.base.ui.delegates.recipe_reviews.RecipeReviewDelegate
import com.velrodor.base.ui.delegates.recipe_reviews.UiRecipeReview

class RecipeReviewsUiMapper : UiMapper<Review, UiRecipeReview> {
    override fun mapToUi(network: Review): UiRecipeReview {
        // Moderation state is the inverse of approved, and a missing belongsToUser counts as
        // false. Thread carries the depth set by RecipeReviewsThreadMapper.
        return UiRecipeReview(
            itemId = network.id,
            name = network.authorName,
            date = network.date,
            rating = network.rating,
            content = network.content,
            recipeReviewType = RecipeReviewDelegate.RecipeReviewType.RATINGS_AND_REVIEWS,
            thread = network.thread,
            isAwaitingModeration = !network.approved,
            parentCommentId = network.parentId,
            belongsToUser = network.belongsToUser ?: false
        )
    }
}
