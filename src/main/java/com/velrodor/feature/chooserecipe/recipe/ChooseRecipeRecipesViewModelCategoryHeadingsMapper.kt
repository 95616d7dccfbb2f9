/*
 * Turns grouped network categories into UI category headings. The heading mapper also receives the
 * items currently held in the view model's UI state.
 */
package com.velrodor.feature.chooserecipe.recipe

import com.velrodor.base.datasource.mapper.recipecategory.CategoryHeadingUiMapper
import com.velrodor.base.datasource.model.recipecategory.NetworkCategoriesGroupedByHeadings
import com.velrodor.base.ui.delegates.categorybyheadings.UiCategoryHeading
import com.velrodor.feature.chooserecipe.recipe.model.ChooseRecipeRecipesUiState

/**
 * Maps grouped categories to UI headings using the view model's current items.
 */
internal class ChooseRecipeRecipesViewModelCategoryHeadingsMapper(
    private val categoryUiMapper: CategoryHeadingUiMapper,
    private val viewModel: ChooseRecipeRecipesViewModel,
) : (NetworkCategoriesGroupedByHeadings) -> List<UiCategoryHeading> {
    override fun invoke(it: NetworkCategoriesGroupedByHeadings): List<UiCategoryHeading> {
        // The UI state is read when the mapping runs, so the items passed depend on that moment;
        // the cast throws if the current value is not a ChooseRecipeRecipesUiState.
        return categoryUiMapper.mapToUi(it.data, (viewModel._uiState.value as ChooseRecipeRecipesUiState).items)
    }
}
