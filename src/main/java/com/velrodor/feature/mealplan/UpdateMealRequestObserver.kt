package com.velrodor.feature.mealplan

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import kotlin.reflect.KFunction1

/**
 * Wrapper for method reference to update meal request observer
 * */
private class UpdateMealRequestObserver(
    viewModel: MealPlanViewModel
) : KFunction1<FetchState<NetworkMealPlan>, Unit> by viewModel::observeUpdateMealRequest
