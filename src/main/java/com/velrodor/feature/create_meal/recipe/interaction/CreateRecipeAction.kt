package com.velrodor.feature.create_meal.recipe.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.save_food_or_recipe.model.SaveFoodOrRecipeResult

/**
 * A group of actions for the create recipe view model.
 */
sealed class CreateRecipeAction : ViewAction {

    /**
     * The action to be executed when the left action button is clicked in
     * any step of the create recipe flow.
     */
    data class OnLeftActionClicked(val pageIndex: Int) : CreateRecipeAction()

    /**
     * The action to be executed when the right action button is clicked in
     * any step of the create recipe flow.
     */
    data class RightActionClicked(val pageIndex: Int) : CreateRecipeAction()

    /**
     * The action to store that the user has clicked on the save draft dialog option.
     */
    data class SaveDraftDialogResult(val shouldSave: Boolean): CreateRecipeAction()

    /**
     * The action to store the save result that was selected by the user.
     */
    data class SaveResultSelected(val result: SaveFoodOrRecipeResult) : CreateRecipeAction()
}
