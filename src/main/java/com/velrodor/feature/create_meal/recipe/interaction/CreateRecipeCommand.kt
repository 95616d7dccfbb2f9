package com.velrodor.feature.create_meal.recipe.interaction

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.feature.mealplan.model.MealPlanUpdates
import com.velrodor.feature.save_food_or_recipe.model.SaveFoodOrRecipeArgs

/**
 * A group of one-time commands for the create recipe flow
 */
sealed class CreateRecipeCommand : ViewCommand {

    /**
     * The command to navigate to the [SaveFoodOrRecipeFragment] with the provided
     * [SaveFoodOrRecipeArgs] as the navigation argument.
     */
    data class NavigateToSaveFoodOrRecipeFragment(val args: SaveFoodOrRecipeArgs): CreateRecipeCommand()

    /**
     * The command to show the draft dialog within the view.
     */
    object ShowDraftDialog : CreateRecipeCommand()

    /**
     * The command to setup the view pager for the CreateRecipe flow.
     */
    object SetupViewPager : CreateRecipeCommand()

    /**
     * The command to swipe the pager view to the provided index in the [CreateRecipeStep] flow.
     */
    data class SwipePager(val index: Int): CreateRecipeCommand()

    /**
     * The command to validate the user's summary information.
     */
    object ValidateSummary : CreateRecipeCommand()

    /**
     * The command to validate the user's details information.
     */
    object ValidateDetails : CreateRecipeCommand()

    /**
     * The command to validate the user's prep information.
     */
    object ValidatePrep : CreateRecipeCommand()

    /**
     * The command to validate the user's time information.
     */
    object ValidateTime : CreateRecipeCommand()

    /**
     * The command to instruct the view pop the user out of the view.
     */
    object PopUp : CreateRecipeCommand()

    /**
     * The command to instruct the view to pop the user back to the meal plan.
     */
    object PopUpToMealPlan : CreateRecipeCommand()

    /**
     * The command to instruct the view to pop the user back to the macro tracker.
     */
    object PopUpToMacroTracker : CreateRecipeCommand()

    /**
     * The command to set the progress visibility state.
     */
    data class SetProgress(val isVisible: Boolean) : CreateRecipeCommand()

    /**
     * The command to show a standard snackbar with the provided message.
     */
    data class ShowSnackbar(val message: RString): CreateRecipeCommand()

    /**
     * The command to show a standard error snackbar with the provided message.
     */
    data class ShowErrorSnackbar(val message: RString): CreateRecipeCommand()

    /**
     * The command to save the fragment result.
     */
    object SaveFragmentResult: CreateRecipeCommand()

    /**
     * The command to save the updated [MealPlanUpdates].
     */
    data class SaveUpdatedMealPlan(val plan: MealPlanUpdates) : CreateRecipeCommand()
}
