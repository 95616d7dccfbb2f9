/*
 * Lists the events the meal details screen can report as ViewActions. Events that need no data are
 * objects, while starting the screen and scaling the meal carry values.
 */
package com.velrodor.feature.recipedetails.base.interaction

import com.velrodor.base.datasource.model.meal.NetworkMealData
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.recipedetails.mealdetails.model.MealDetailsArgs

sealed interface MealDetailsAction : ViewAction {
    /**
     * Carries the MealDetailsArgs the screen was opened with.
     */
    data class OnScreenStarted(val args: MealDetailsArgs): MealDetailsAction
    object OnEditClicked: MealDetailsAction
    object OnCustomizeClicked: MealDetailsAction
    object OnDeleteIconClicked: MealDetailsAction
    /**
     * Holds the meal data after scaling, as NetworkMealData.
     */
    data class MealHasBeenScaled(val mealDetails: NetworkMealData): MealDetailsAction
    object MealPrepEdited: MealDetailsAction
    object MarkLeftoverAccepted: MealDetailsAction
    object DeleteAllInstanceFromThisWeekClicked: MealDetailsAction
    object DeleteJustThisLeftoverClicked: MealDetailsAction
    object OnLeftoversIconClicked: MealDetailsAction
    object UnmarkLeftoverAccepted: MealDetailsAction
    /**
     * Separate from OnDeleteIconClicked, so the icon tap and the confirmed delete arrive as two
     * distinct actions.
     */
    object DeleteMealConfirmed: MealDetailsAction
    object OnChangeDateTimeIconClicked: MealDetailsAction
}
