package com.velrodor.feature.recipedetails.scalerecipeyield.interaction

import android.content.Intent
import com.velrodor.base.datasource.model.meal.NetworkMealData
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.base.ui.view.YieldSwitch
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs

/**
 * Sealed, so a when over these commands used as an expression must name every subtype; adding a
 * command breaks such handlers until they cover it.
 */
sealed class ScaleRecipeYieldCommand : ViewCommand {
    // Generic
    data class LaunchIntent(val intent: Intent) : ScaleRecipeYieldCommand()
    /**
     * Being a data class, two commands with the same isVisible value compare equal, so equality
     * alone cannot tell repeated emissions apart.
     */
    data class ChangeProgressBarVisibility(val isVisible: Boolean) : ScaleRecipeYieldCommand()
    data class RenderErrorHandler(val message: RString) : ScaleRecipeYieldCommand()
    data class RenderDelegates(val delegates: List<BaseDelegateItem>) : ScaleRecipeYieldCommand()
    data class NavigateToRecipeDetailsWebViewFragment(val args: RecipeDetailsWebViewArgs) : ScaleRecipeYieldCommand()

    /**
     * Setup the yield type switch view.
     *
     * @param yieldType The type of yield switch which should be displayed.
     */
    data class SetupYieldSwitch(val yieldType: YieldSwitch.YieldType) : ScaleRecipeYieldCommand()

    /**
     * Setup the reset to default button.
     *
     * @param isEnabled If the button should be enabled or not.
     */
    data class SetupResetToDefaultButton(val isEnabled: Boolean) : ScaleRecipeYieldCommand()

    /**
     * Return a recipe scaling result.
     *
     * @param recipeDetails the scaled recipe details.
     */
    data class ReturnRecipeScalingResult(
        val recipeDetails: NetworkRecipeData
    ) : ScaleRecipeYieldCommand()

    /**
     * Return a macro tracker item scaling result.
     */
    data class ReturnMacroTrackerItemScalingResult(
        val recipeDetails: NetworkRecipeData
    ) : ScaleRecipeYieldCommand()

    /**
     * Return a meal scaling result
     *
     * @param mealDetails the scaled meal details
     */
    data class ReturnMealScalingResult(
        val mealDetails: NetworkMealData
    ) : ScaleRecipeYieldCommand()

    /**
     * Return meal plan details
     *
     * @param mealPlan the meal plan
     */
    data class ReturnMealPlan(
        val mealPlan: NetworkMealPlan
    ) : ScaleRecipeYieldCommand()

    /**
     * A single shared instance with no fields, so every NavigateUp is equal to every other one.
     */
    object NavigateUp : ScaleRecipeYieldCommand()
}
