/*
 * Adapts the view model's categories handler into a function value. A fetch that emits a
 * promotion, category headings and meal week triple can take this object, and each state it emits
 * goes to the view model.
 */
package com.velrodor.feature.chooserecipe.recipe

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.promotion.NetworkPromotionDetailsResponse
import com.velrodor.base.ui.delegates.categorybyheadings.UiCategoryHeading
import com.velrodor.base.ui.delegates.mealweek.UiMealWeek

/**
 * Passes category fetch states to [ChooseRecipeRecipesViewModel.observeCategories].
 */
internal class ChooseRecipeRecipesViewModelCategoriesObserver(
    private val viewModel: ChooseRecipeRecipesViewModel,
) : (FetchState<Triple<NetworkPromotionDetailsResponse,
        List<UiCategoryHeading>, UiMealWeek>>) -> Unit {
    /**
     * Forwards the state exactly as received, with no filtering or mapping.
     */
    override fun invoke(p1: FetchState<Triple<NetworkPromotionDetailsResponse,
            List<UiCategoryHeading>, UiMealWeek>>) {
        viewModel.observeCategories(p1)
    }

}
