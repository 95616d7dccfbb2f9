/*
 * Three stateless ViewAction objects, one for each save choice: save only, save and add to the
 * macro tracker, or save and add to the meal plan.
 */
package com.velrodor.feature.save_food_or_recipe.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction

sealed class SaveFoodOrRecipeAction : ViewAction {

    object OnSaveClicked : SaveFoodOrRecipeAction()

    object OnSaveAndAddToMacroTrackerClicked : SaveFoodOrRecipeAction()

    object OnSaveAndAddToMealPlanClicked : SaveFoodOrRecipeAction()
}
