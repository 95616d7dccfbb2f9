/*
 * Forwards each FetchState carrying the scaled meal response together with a meal plan to
 * observeScaleMealPlanItem. This is the observer for ScaleMealPlanItemRequest's zipped result, and
 * it keeps that Pair order: the meal response first, then the plan.
 */
package com.velrodor.feature.recipedetails.mealdetails

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.meal.NetworkMealResponse
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan

import kotlin.Pair

class ObserveScaleMealPlanItem(private val viewModel: MealDetailsViewModel) :
    (FetchState<Pair<NetworkMealResponse, NetworkMealPlan>>) -> Unit {

    override fun invoke(state: FetchState<Pair<NetworkMealResponse, NetworkMealPlan>>) {
        viewModel.observeScaleMealPlanItem(state)
    }
}
