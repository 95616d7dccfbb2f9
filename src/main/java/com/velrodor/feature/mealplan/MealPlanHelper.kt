/*
 * Relays meal-plan refresh signals, each optionally carrying a recipe, to collectors.
 */
package com.velrodor.feature.mealplan

import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class MealPlanHelper {

    /**
     * With no replay or buffer, emissions made while nothing collects are lost, and emit suspends
     * until every collector receives.
     */
    private val _mealPlanRefresh = MutableSharedFlow<UiShortRecipe?>()

    val mealPlanRefresh: SharedFlow<UiShortRecipe?>
        get() = _mealPlanRefresh.asSharedFlow()

    suspend fun mealPlanRefresh(recipe: UiShortRecipe?) {
        _mealPlanRefresh.emit(recipe)
    }
}
