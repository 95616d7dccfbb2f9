/*
 * Turns the view model's observeReplaceMealPlanMealRequest into a function object through
 * delegation, so each FetchState of the replace request reaches it.
 */
package com.velrodor.feature.customize_meal.recipe

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan

import kotlin.Unit

internal class CustomizeRecipeViewModelReplaceMealPlanMealRequestObserver(
    val model: CustomizeRecipeViewModel,
) : Function1<FetchState<NetworkMealPlan>, Unit> by model::observeReplaceMealPlanMealRequest
