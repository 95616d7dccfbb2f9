/*
 * Holds one review or reply row as immutable data for a delegate-based list, identified by the
 * itemId that BaseDelegateItem requires.
 */
package com.velrodor.base.ui.delegates.recipe_reviews

import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiRecipeReview(
    override val itemId: Long,
    val name: String,
    val date: String,
    val rating: Float?,
    val content: String,
    val recipeReviewType: RecipeReviewDelegate.RecipeReviewType,
    val thread: Int,
    val isAwaitingModeration: Boolean,
    val parentCommentId: Long,
    val belongsToUser: Boolean
) : BaseDelegateItem
