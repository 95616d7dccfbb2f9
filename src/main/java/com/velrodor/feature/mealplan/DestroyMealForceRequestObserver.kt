package com.velrodor.feature.mealplan

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import kotlin.reflect.KFunction1

/**
 * Wrapper for method reference to destroy force meal request observer
 * */
private class DestroyMealForceRequestObserver(
    viewModel: MealPlanViewModel
) : KFunction1<FetchState<NetworkMealPlan>, Unit> by viewModel::observeDestroyMealForceRequest
