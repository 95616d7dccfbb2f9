/*
 * Routes each FetchState of the ingredient-categories request to the view model's
 * observeCategoriesRequest, holding no state and adding no logic of its own.
 */
package com.velrodor.feature.customize_meal.food

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.ingredient.NetworkIngredientCategoriesResponse

internal class CategoriesObserver(
    private val viewModel: CustomizeFoodViewModel
) : Function1<FetchState<NetworkIngredientCategoriesResponse>, Unit> {
    override fun invoke(fetchState: FetchState<NetworkIngredientCategoriesResponse>) {
        viewModel.observeCategoriesRequest(fetchState)
    }
}
