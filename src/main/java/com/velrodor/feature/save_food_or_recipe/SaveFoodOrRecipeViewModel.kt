/*
 * Maps each save option the user picks into two commands posted together: a SaveFragmentResult
 * naming the matching SaveFoodOrRecipeResult, then Dismiss.
 */
package com.velrodor.feature.save_food_or_recipe

import com.velrodor.base.ui.components.viewmodel.InteractionViewModel
import com.velrodor.feature.save_food_or_recipe.interaction.SaveFoodOrRecipeAction
import com.velrodor.feature.save_food_or_recipe.interaction.SaveFoodOrRecipeCommand
import com.velrodor.feature.save_food_or_recipe.model.SaveFoodOrRecipeResult

class SaveFoodOrRecipeViewModel : InteractionViewModel<SaveFoodOrRecipeCommand,
    SaveFoodOrRecipeAction>() {
  override fun onAction(action: SaveFoodOrRecipeAction) {
    when (action) {
      // The result command comes before Dismiss, so the result is handed off before the command
      // that closes the screen.
      SaveFoodOrRecipeAction.OnSaveClicked -> {
        postDisposableCommands(
            SaveFoodOrRecipeCommand.SaveFragmentResult(result = SaveFoodOrRecipeResult.SAVE),
            SaveFoodOrRecipeCommand.Dismiss
        )
      }
      // For example, this choice posts SaveFragmentResult(SAVE_AND_ADD_TO_MEAL_PLAN) followed by
      // Dismiss.
      SaveFoodOrRecipeAction.OnSaveAndAddToMealPlanClicked -> {
        postDisposableCommands(
            SaveFoodOrRecipeCommand.SaveFragmentResult(result =
                SaveFoodOrRecipeResult.SAVE_AND_ADD_TO_MEAL_PLAN),
            SaveFoodOrRecipeCommand.Dismiss
        )
      }
      // This branch differs from the two above only in the result it sends,
      // SAVE_AND_ADD_TO_MACRO_TRACKER. Adding another option means adding a branch with its own
      // result value and the same trailing Dismiss.
      SaveFoodOrRecipeAction.OnSaveAndAddToMacroTrackerClicked -> {
        postDisposableCommands(
            SaveFoodOrRecipeCommand.SaveFragmentResult(result =
                SaveFoodOrRecipeResult.SAVE_AND_ADD_TO_MACRO_TRACKER),
            SaveFoodOrRecipeCommand.Dismiss
        )
      }
    }
  }
}
