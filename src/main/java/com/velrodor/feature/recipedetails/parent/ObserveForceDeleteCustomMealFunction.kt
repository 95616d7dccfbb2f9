/*
 * Forwards each FetchState of a forced custom-meal delete to
 * RecipeDetailsViewModel.observeForceDeleteCustomMeal as a plain function value.
 */
package com.velrodor.feature.recipedetails.parent

import com.velrodor.base.datasource.fetchstate.FetchState

class ObserveForceDeleteCustomMealFunction(
    private val viewModel: RecipeDetailsViewModel
) : (FetchState<Unit>) -> Unit {
    override fun invoke(fetchState: FetchState<Unit>) {
        viewModel.observeForceDeleteCustomMeal(fetchState)
    }
}
