/*
 * Exposes observeCreateMealRequest as a function value that receives the fetch states of meal-plan
 * updates.
 */
package com.velrodor.feature.short_meals

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.feature.mealplan.model.MealPlanUpdates

fun ShortMealsViewModel.createMealRequestObserver(): (FetchState<MealPlanUpdates>) -> Unit = ::observeCreateMealRequest
