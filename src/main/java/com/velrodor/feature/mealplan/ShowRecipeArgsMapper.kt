package com.velrodor.feature.mealplan

import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse
import com.velrodor.base.ui.delegates.mealswipe.UiMealSwipe
import com.velrodor.feature.recipedetails.parent.model.ShowRecipeArgs

/**
 * Pairs the loaded recipe with the meal swipe item it was requested for
 * */
private class ShowRecipeArgsMapper(
    private val args: ShowRecipeArgs
) : (NetworkRecipeResponse) -> Pair<NetworkRecipeResponse, UiMealSwipe?> {

    override fun invoke(response: NetworkRecipeResponse): Pair<NetworkRecipeResponse, UiMealSwipe?> {
        // The item comes from the args captured at construction, so every response is paired with
        // that same item.
        return response to args.item
    }
}
