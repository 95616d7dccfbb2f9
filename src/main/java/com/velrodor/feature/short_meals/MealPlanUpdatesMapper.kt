/*
 * Builds a mapper that joins the returned NetworkMealPlan with the created meal's id and name,
 * taken from the body, and with the day and meal type from the plan context.
 */
package com.velrodor.feature.short_meals

import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.feature.createleftovers.model.CreateMealBody
import com.velrodor.feature.mealplan.model.MealPlanUpdates

fun ShortMealsViewModel.mealPlanUpdatesMapper(
    body: CreateMealBody,
    plan: NavigationContext.MealPlan,
): (NetworkMealPlan) -> MealPlanUpdates = {
    MealPlanUpdates(it, mealId = body.recipeId, mealName = body.recipeName, date = plan.day, mealType = plan.mealType)
}
