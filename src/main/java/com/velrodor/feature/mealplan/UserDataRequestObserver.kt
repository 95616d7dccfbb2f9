package com.velrodor.feature.mealplan

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.userdata.NetworkUser
import kotlin.reflect.KFunction1

/**
 * Wrapper for method reference to user data observer
 * */
private class UserDataRequestObserver(
    viewModel: MealPlanViewModel
) : KFunction1<FetchState<NetworkUser>, Unit> by viewModel::observeUserData
