/*
 * Defines the closed set of user and lifecycle events the recipe reviews view can send as
 * ViewActions. Because the class is sealed, a when over it can cover every case, and each variant
 * carries only the data it needs.
 */
package com.velrodor.feature.recipe_reviews.interaction

import com.velrodor.base.extension.PagingDataAdapterData
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.recipe_reviews.model.RecipeReviewsArgs

sealed class RecipeReviewsAction : ViewAction {
  data class OnViewCreated(val args: RecipeReviewsArgs) : RecipeReviewsAction()

  object OnLeaveReviewOrQuestionClicked : RecipeReviewsAction()

  data class OnReplyClicked(val commentId: Long) : RecipeReviewsAction()

  data class RefreshWithNewContent(val id: Long) : RecipeReviewsAction()

  object RefreshData : RecipeReviewsAction()

  object OnLeftToolbarIconCLicked : RecipeReviewsAction()

  /**
   * Carries the paging adapter's reported state.
   */
  data class OnAdapterStateUpdated(val data: PagingDataAdapterData) : RecipeReviewsAction()

  data class OnLinkClicked(val link: String) : RecipeReviewsAction()
}
