/*
 * Two ViewCommand cases: Dismiss, a stateless object, and SaveFragmentResult, which carries
 * exactly one SaveFoodOrRecipeResult to whoever receives it.
 */
package com.velrodor.feature.save_food_or_recipe.interaction

import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.feature.save_food_or_recipe.model.SaveFoodOrRecipeResult

sealed class SaveFoodOrRecipeCommand : ViewCommand {

    object Dismiss : SaveFoodOrRecipeCommand()

    data class SaveFragmentResult(val result: SaveFoodOrRecipeResult) : SaveFoodOrRecipeCommand()
}
