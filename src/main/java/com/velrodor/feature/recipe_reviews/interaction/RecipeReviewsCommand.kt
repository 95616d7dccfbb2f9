/*
 * Lists the one-off actions the recipe reviews screen can be told to perform: set its toolbar
 * title, open the add-review screen or the recipe web view, go back, show a snackbar, or scroll to
 * a review.
 */
package com.velrodor.feature.recipe_reviews.interaction

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.feature.add_review.model.AddReviewArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs

sealed class RecipeReviewsCommand : ViewCommand {
    data class SetupToolbarTitle(val toolbarTitleRes: Int) : RecipeReviewsCommand()
    data class NavigateToAddReviewFragment(val args: AddReviewArgs) : RecipeReviewsCommand()
    data class NavigateToRecipeDetailsWebView(val args: RecipeDetailsWebViewArgs) : RecipeReviewsCommand()
    /**
     * NavigateUp carries no data, so one shared object serves every use.
     */
    object NavigateUp : RecipeReviewsCommand()
    data class ShowSnackbar(val message: RString) : RecipeReviewsCommand()
    data class ScrollToReviewPosition(val position: Int) : RecipeReviewsCommand()
}
