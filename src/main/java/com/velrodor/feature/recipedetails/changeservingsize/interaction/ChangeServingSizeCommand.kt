/*
 * Defines the commands the change serving size screen reacts to: setting up the portion counter
 * and its bounds, enabling the reset button, rendering list items, showing progress or an error,
 * handing back a scaled meal plan, meal or recipe, and navigating up.
 */
package com.velrodor.feature.recipedetails.changeservingsize.interaction

import com.velrodor.base.datasource.model.meal.NetworkMealData
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.list.base.BaseDelegateItem

/**
 * View commands of the change serving size screen.
 */
sealed class ChangeServingSizeCommand : ViewCommand {

    /**
     * Carries only the counter's bounds; nothing here checks that the minimum does not exceed the
     * maximum.
     */
    data class SetupCounter(val minPortionSize: Float, val maxPortionSize: Float) : ChangeServingSizeCommand()

    data class SetupPortionSizeCounter(val portionSize: Float) : ChangeServingSizeCommand()

    data class SetupResetToDefaultButton(val isEnabled: Boolean) : ChangeServingSizeCommand()

    data class RenderDelegates(val delegates: List<BaseDelegateItem>) : ChangeServingSizeCommand()

    data class ChangeProgressBarVisibility(val isVisible: Boolean) : ChangeServingSizeCommand()

    data class RenderErrorHandler(val message: RString) : ChangeServingSizeCommand()

    data class ReturnMealPlan(val mealPlan: NetworkMealPlan) : ChangeServingSizeCommand()

    data class ReturnTheScalingResult(val mealDetails: NetworkMealData) : ChangeServingSizeCommand()

    /**
     * Carries the same payload type as the macro tracker variant, so only the command type tells a
     * receiver which result this is.
     */
    data class ReturnRecipeScalingResult(val recipeDetails: NetworkRecipeData) : ChangeServingSizeCommand()

    data class ReturnMacroTrackerItemScalingResult(val recipeDetails: NetworkRecipeData) : ChangeServingSizeCommand()

    /**
     * A singleton object because it carries no data.
     */
    object NavigateUp : ChangeServingSizeCommand()
}
