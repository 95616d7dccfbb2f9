package com.velrodor.feature.mealplan

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import kotlin.reflect.KFunction1

/**
 * Wrapper for method reference to destroy meal leftover request observer
 * */
private class DestroyMealLeftoverRequestObserver(
    viewModel: MealPlanViewModel
) : KFunction1<FetchState<NetworkMealPlan>, Unit> by viewModel::observeDestroyMealLeftoverRequest
