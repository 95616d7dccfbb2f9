package com.velrodor.feature.mealplan

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse
import com.velrodor.base.ui.delegates.mealswipe.UiMealSwipe
import kotlin.reflect.KFunction1

/**
 * Wrapper for method reference to show recipe request observer
 * */
private class ShowRecipeRequestObserver(
    viewModel: MealPlanViewModel
) : KFunction1<FetchState<Pair<NetworkRecipeResponse, UiMealSwipe?>>, Unit>
by viewModel::observeShowRecipeRequest
