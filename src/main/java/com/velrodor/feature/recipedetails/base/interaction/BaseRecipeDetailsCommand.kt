/*
 * Defines a closed set of commands, each a value holding only the data needed to act on it.
 * Because the hierarchy is sealed, a `when` over BaseRecipeDetailsCommand can be exhaustive. Every
 * subtype is also a RecipeDetailsCommand, MealDetailsCommand and MacroTrackerItemDetailsCommand,
 * so this one shared set can be passed wherever any of those three types is expected.
 */
package com.velrodor.feature.recipedetails.base.interaction

import android.content.Intent
import com.velrodor.base.string.RString
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.feature.add_review.model.AddReviewArgs
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.recipe_reviews.model.RecipeReviewsArgs
import com.velrodor.feature.recipedetails.changeservingsize.model.ChangeServingSizeArgs
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetails.scalerecipeyield.model.ScaleRecipeYieldArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.feature.recipenote.model.RecipeNoteArgs

//parent
sealed class BaseRecipeDetailsCommand : RecipeDetailsCommand, MealDetailsCommand, MacroTrackerItemDetailsCommand {

    /**
     * Holds the list of delegate items; as a data class, two instances with equal lists compare
     * equal.
     */
    data class RenderDelegates(val items: List<BaseDelegateItem>) : BaseRecipeDetailsCommand()

    data class ChangeProgressViewVisibility(val isVisible: Boolean) : BaseRecipeDetailsCommand()

    /**
     * Adding and removing take the same args type, so only the subtype tells the two actions
     * apart.
     */
    data class AddRecipeToFavorites(val args: SaveRecipeActivityViewModel.SaveRecipeArgs) : BaseRecipeDetailsCommand()

    data class RemoveRecipeFromFavorites(val args: SaveRecipeActivityViewModel.SaveRecipeArgs) : BaseRecipeDetailsCommand()

    /**
     * RenderErrorHandler and RenderErrorView both hold an RString, so only the subtype decides how
     * the message is shown.
     */
    data class RenderErrorHandler(val message: RString) : BaseRecipeDetailsCommand()

    data class RenderErrorView(val message: RString) : BaseRecipeDetailsCommand()

    data class NavigateToRecipeDetailsFragment(val args: RecipeDetailsArgs) : BaseRecipeDetailsCommand()

    data class NavigateToChangeServingsSizeFragment(val args: ChangeServingSizeArgs) : BaseRecipeDetailsCommand()

    data class NavigateToScaleRecipeYieldFragment(val args: ScaleRecipeYieldArgs) : BaseRecipeDetailsCommand()

    data class NavigateToRecipeReviewsFragment(val args: RecipeReviewsArgs) : BaseRecipeDetailsCommand()

    /**
     * Commands without data are singleton objects, so every use is the same instance and they
     * compare by identity.
     */
    object ShowPopupToolbarMenu : BaseRecipeDetailsCommand()

    object ShowFavoritesBubble : BaseRecipeDetailsCommand()

    object ShowNotesBubble : BaseRecipeDetailsCommand()

    object ShowMacrosBubble : BaseRecipeDetailsCommand()

    object ShowScalingBubble : BaseRecipeDetailsCommand()

    /**
     * Holds the share icon's visibility as a Boolean rather than as a separate show or hide
     * command.
     */
    data class SetupShareIcon(val shareIconIsVisible: Boolean) : BaseRecipeDetailsCommand()

    data class NavigateToRecipeDetailsWebViewFragment(val args: RecipeDetailsWebViewArgs) : BaseRecipeDetailsCommand()

    data class NavigateToRecipeNoteFragment(val args: RecipeNoteArgs) : BaseRecipeDetailsCommand()

    data class NavigateToAddReviewFragment(val args: AddReviewArgs) : BaseRecipeDetailsCommand()

    object NavigateToGetPromotionCookBook : BaseRecipeDetailsCommand()

    object RestoreServingSize : BaseRecipeDetailsCommand()

    /**
     * Holds an Intent that is already built; this command adds no data of its own.
     */
    data class LaunchIntent(val intent: Intent) : BaseRecipeDetailsCommand()

    /**
     * Unlike the other navigation commands, NavigateUp carries no args for a destination.
     */
    object NavigateUp : BaseRecipeDetailsCommand()

}
