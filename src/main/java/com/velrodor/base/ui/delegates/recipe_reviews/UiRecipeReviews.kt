/*
 * Wraps several review rows into one list item under a single itemId.
 */
package com.velrodor.base.ui.delegates.recipe_reviews

import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiRecipeReviews(
    override val itemId: Long,
    val reviews: List<UiRecipeReview>
) : BaseDelegateItem
