package com.velrodor.feature.recipe_reviews

import com.velrodor.R
import com.velrodor.base.ui.delegates.recipe_info.UiRecipeInfo
import com.velrodor.base.ui.delegates.recipe_ratings.UiRecipeRatings
import com.velrodor.base.ui.delegates.sectionheader.UiSectionHeader
import com.velrodor.feature.recipe_reviews.model.RecipeReviewsArgs

import kotlin.math.roundToInt

class RecipeReviewsDelegateManager {

  fun createRecipeInfo(args: RecipeReviewsArgs): UiRecipeInfo {
    // Missing nutrition values show as 0 and a missing serving size as an empty subtitle, so the
    // card never shows blanks. Calories are rounded, so 249.6 becomes 250. roundToInt throws on
    // NaN.
    return UiRecipeInfo(
      recipeId = args.recipeId,
      title = args.title,
      subtitle = args.servingSize ?: "",
      calories = args.calories?.roundToInt() ?: 0,
      fatGrams = args.fat ?: 0F,
      proteinGrams = args.protein ?: 0F,
      netCarbGrams = args.netCarbs ?: 0F,
      imageUrl = args.image,
      source = args.source,
      isEditable = args.editable,
      favoriteIsVisible = false
    )
  }

  fun createRecipeRatings(args: RecipeReviewsArgs): UiRecipeRatings {
    return UiRecipeRatings(
      recipeId = args.recipeId,
      numberOfRatings = args.totalRatings,
      averageRating = args.averageRatings,
      fiveStarsPercent = args.fiveStarsPercent,
      fourStarsPercent = args.fourStarsPercent,
      threeStarsPercent = args.threeStarsPercent,
      twoStarsPercent = args.twoStarsPercent,
      oneStarPercent = args.oneStarPercent,
      isInteractive = true
    )
  }

  /**
   * The id is fixed at 0L, so this header always gets the same id.
   */
  fun createRatingsAndReviewsHeader() = UiSectionHeader(0L, R.string.ratings_and_reviews)
}
