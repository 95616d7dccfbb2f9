/*
 * Lists the clicks a week meal row can report: heading and pre-fill events carry the whole
 * UiMealWeek, while the three recipe events carry only its UiShortRecipe.
 */
package com.velrodor.base.ui.delegates.mealweek

import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class MealWeekDelegateEvent : DelegateEvent {

    data class OnHeadingClicked(
        val item: UiMealWeek
    ) : MealWeekDelegateEvent()

    data class PreFillClicked(
        val item: UiMealWeek
    ) : MealWeekDelegateEvent()

    data class RecipeClicked(
        val recipe: UiShortRecipe
    ) : MealWeekDelegateEvent()

    data class RecipeAddClicked(
        val recipe: UiShortRecipe
    ) : MealWeekDelegateEvent()

    data class OnFavouriteIconClicked(
        val recipe: UiShortRecipe
    ) : MealWeekDelegateEvent()
}
