/*
 * Forwards each FetchState of a custom-meal delete to
 * RecipeDetailsViewModel.observeDeleteCustomMeal as a plain function value.
 */
package com.velrodor.feature.recipedetails.parent

import com.velrodor.base.datasource.fetchstate.FetchState

class ObserveDeleteCustomMealFunction(
    private val viewModel: RecipeDetailsViewModel
) : (FetchState<Unit>) -> Unit {
    override fun invoke(fetchState: FetchState<Unit>) {
        viewModel.observeDeleteCustomMeal(fetchState)
    }
}
