/*
 * Turns one RecipeReviewsArgs into the list items for a reviews screen: a recipe info card, a
 * ratings summary and a section header. Each builder is stateless and reads only its argument, so
 * the builders can be called in any order.
 */
package com.velrodor.feature.recipe_reviews

import com.velrodor.R
import com.velrodor.base.ui.delegates.recipe_info.UiRecipeInfo
import com.velrodor.base.ui.delegates.recipe_ratings.UiRecipeRatings
import com.velrodor.base.ui.delegates.sectionheader.UiSectionHeader
import com.velrodor.feature.recipe_reviews.model.RecipeReviewsArgs

import kotlin.math.roundToInt

class RecipeReviewsDelegateManager {

  /**
   * Builds the info card. isCustomized is always false for cards built here.
   */
  fun createRecipeInfo(args: RecipeReviewsArgs): UiRecipeInfo {
    // Missing nutrition values show as 0 and a missing serving size as an empty serving size, so the
    // card never shows blanks. Calories are rounded, so 249.6 becomes 250. roundToInt throws on
    // NaN.
    return UiRecipeInfo(
      itemId = args.recipeId,
      title = args.title,
      servingSize = args.servingSize ?: "",
      calories = args.calories?.roundToInt() ?: 0,
      fat = args.fat ?: 0F,
      protein = args.protein ?: 0F,
      netCarbs = args.netCarbs ?: 0F,
      image = args.image,
      source = args.source,
      editable = args.editable,
      isCustomized = false
    )
  }

  /**
   * Copies the rating total, the average and the per-star percentages unchanged. The leave-review
   * button is always shown for these ratings.
   */
  fun createRecipeRatings(args: RecipeReviewsArgs): UiRecipeRatings {
    return UiRecipeRatings(
      itemId = args.recipeId,
      totalRatings = args.totalRatings,
      averageRatings = args.averageRatings,
      fiveStarsPercent = args.fiveStarsPercent,
      fourStarsPercent = args.fourStarsPercent,
      threeStarsPercent = args.threeStarsPercent,
      twoStarsPercent = args.twoStarsPercent,
      oneStarPercent = args.oneStarPercent,
      leaveReviewButtonIsVisible = true
    )
  }

  /**
   * The header always gets the fixed id 0L and the ratings_and_reviews string resource.
   */
  fun createRatingsAndReviewsHeader() = UiSectionHeader(0L, R.string.ratings_and_reviews)
}
