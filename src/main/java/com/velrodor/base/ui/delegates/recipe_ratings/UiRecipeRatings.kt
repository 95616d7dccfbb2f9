package com.velrodor.base.ui.delegates.recipe_ratings

import com.velrodor.base.ui.list.base.BaseDelegateItem

/**
 * Row data for RecipeRatingsDelegate; star percents go unchanged to progress bars, and the flag
 * toggles the review button.
 */
data class UiRecipeRatings(
    override val itemId: Long,
    val totalRatings: Long,
    val averageRatings: Float,
    val fiveStarsPercent: Int,
    val fourStarsPercent: Int,
    val threeStarsPercent: Int,
    val twoStarsPercent: Int,
    val oneStarPercent: Int,
    val leaveReviewButtonIsVisible: Boolean
) : BaseDelegateItem
