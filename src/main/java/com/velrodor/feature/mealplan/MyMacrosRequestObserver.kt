package com.velrodor.feature.mealplan

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.mymacros.NetworkMyMacros
import kotlin.reflect.KFunction1

/**
 * Wrapper for method reference to my macros request observer
 * */
private class MyMacrosRequestObserver(
    viewModel: MealPlanViewModel
) : KFunction1<FetchState<NetworkMyMacros>, Unit> by viewModel::observeMyMacrosRequest
