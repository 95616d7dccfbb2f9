/*
 * Routes each FetchState of food creation, which carries the save result paired with the server's
 * food response, to the view model's observeCreateFoodRequest without further handling.
 */
package com.velrodor.feature.customize_meal.food

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.fooditems.NetworkFoodItemsResponse
import com.velrodor.feature.save_food_or_recipe.model.SaveFoodOrRecipeResult

internal class CreateFoodObserver(
    private val viewModel: CustomizeFoodViewModel
) : Function1<FetchState<Pair<SaveFoodOrRecipeResult, NetworkFoodItemsResponse>>, Unit> {
    override fun invoke(
        fetchState: FetchState<Pair<SaveFoodOrRecipeResult, NetworkFoodItemsResponse>>
    ) {
        viewModel.observeCreateFoodRequest(fetchState)
    }
}
