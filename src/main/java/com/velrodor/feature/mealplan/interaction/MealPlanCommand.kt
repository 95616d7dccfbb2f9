/*
 * Lists, as one sealed hierarchy of ViewCommand types, every command the meal plan screen can
 * receive: rendering lists, days and errors, showing dialogs and hint bubbles, changing
 * favourites, toggling progress and navigating to other features. Data classes carry the payload
 * each command needs, while objects carry none.
 */
package com.velrodor.feature.mealplan.interaction

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.delegates.day.UiDay
import com.velrodor.base.ui.delegates.mealdraganddrop.BaseMealItem
import com.velrodor.base.ui.delegates.mealswipe.UiMealSwipe
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.feature.createleftovers.model.CreateLeftoversArgs
import com.velrodor.feature.downloadpdf.model.DownloadPdfArgs
import com.velrodor.feature.group.add_or_edit.model.AddOrEditGroupArgs
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.move_or_copy_meal.model.MoveOrCopyMealArgs
import com.velrodor.feature.recipedetails.mealdetails.model.MealDetailsArgs

/**
 * Because the class is sealed, a `when` over MealPlanCommand can be exhaustive, so adding a
 * subtype makes every such exhaustive `when` fail to compile until it handles the new case.
 */
sealed class MealPlanCommand : ViewCommand {

    /**
     * Carries the delegate list together with a nullable position and the edit-mode flag, so all
     * three arrive in one command.
     */
    data class RenderDelegates(
        val delegates: List<BaseDelegateItem>,
        val position: Int?,
        val editModeIsActive: Boolean,
    ) : MealPlanCommand()

    /**
     * Besides the day list and a nullable position, the refreshMealPlan flag travels with the days
     * in the same command.
     */
    data class RenderDays(
        val uiDays: List<UiDay>,
        val refreshMealPlan: Boolean,
        val position: Int?,
    ) : MealPlanCommand()

    data class RenderErrorHandler(
        val message: RString,
    ) : MealPlanCommand()

    /**
     * Unlike RenderErrorHandler, which holds only a message, this command also carries the
     * sendToSupport flag.
     */
    data class RenderErrorView(
        val message: RString,
        val sendToSupport: Boolean
    ) : MealPlanCommand()

    /**
     * contentRes is a plain Int, while the error commands pass their text as RString.
     */
    data class SetupHeyYouShouldKnow(val isVisible: Boolean, val contentRes: Int) : MealPlanCommand()

    /**
     * Object commands hold no data, so each one is a single shared instance and any two references
     * to it are equal.
     */
    object NavigateToSendEmail : MealPlanCommand()

    data class NavigateToDownloadPdf(val args: DownloadPdfArgs) : MealPlanCommand()

    data class ShowDialogConfirmingDeleteMeal(
        val item: BaseMealItem
    ) : MealPlanCommand()

    object ShowTrackMacrosBubble : MealPlanCommand()

    object ShowDownloadPdfOrEmailBubble : MealPlanCommand()

    object ShowAddRecipesOrFoodsBubble : MealPlanCommand()

    object ShowLeftoversBubble : MealPlanCommand()

    object ShowChoosePlanTypeBubble : MealPlanCommand()

    data class RemoveRecipeFromFavourites(
        val args: SaveRecipeActivityViewModel.SaveRecipeArgs
    ) : MealPlanCommand()

    data class AddRecipeToFavourites(
        val args: SaveRecipeActivityViewModel.SaveRecipeArgs
    ) : MealPlanCommand()


    data class NavigateToMoveOrCopyMealFragment(
        val args: MoveOrCopyMealArgs
    ) : MealPlanCommand()

    data class NavigateToAddOrEditGroupFragment(
        val args: AddOrEditGroupArgs
    ) : MealPlanCommand()

    data class NavigateToMealDetailsFragment(
        val args: MealDetailsArgs,
    ) : MealPlanCommand()

    data class NavigateToCreateLeftoversFragment(
        val createLeftoversArgs: CreateLeftoversArgs,
    ) : MealPlanCommand()

    /**
     * The date and servings are passed as plain Strings alongside the swiped meal item.
     */
    data class ShowMarkLeftoversDialog(
        val item: UiMealSwipe, val date: String,
        val servings: String
    ) : MealPlanCommand()

    data class ShowLeftoverDialog(
        val message: String,
    ) : MealPlanCommand()

    data class ShowUnmarkLeftoversDialog(
        val item: UiMealSwipe,
    ) : MealPlanCommand()

    data class ShowForceDialog(
        val message: String,
    ) : MealPlanCommand()

    object ResetMealPlan : MealPlanCommand()

    data class ChangeProgressBarVisible(
        val isVisible: Boolean,
    ) : MealPlanCommand()

}
