/*
 * Keeps the view model's item list in step with a Boolean flow. A true value puts a banner from
 * createBanner() at the head of the list, and a false value removes a leading banner.
 */
package com.velrodor.feature.chooserecipe.recipe

import com.velrodor.base.ui.delegates.cookbookbanner.UiCookbookBanner
import kotlinx.coroutines.flow.FlowCollector

internal class CookbookBannerCollector(
    private val viewModel: ChooseRecipeRecipesViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(showBanner: Boolean) {
        val uiState = viewModel._uiState.value
        val items = uiState.items
        if (showBanner) {
            // Null or empty lists and lists that already start with a banner are left alone, so
            // repeated true values never stack banners.
            if (!items.isNullOrEmpty() && items.first() !is UiCookbookBanner) {
                viewModel._uiState.value = viewModel._uiState.value.copy(items = listOf(viewModel.createBanner()) + items)
            }
        } else {
            if (!items.isNullOrEmpty() && items.first() is UiCookbookBanner) {
                // Dropping index 0 removes just the banner and keeps the remaining items in order.
                val newItems = items.subList(1, items.size)
                viewModel._uiState.value = viewModel._uiState.value.copy(items = newItems)
            }
        }
    }
}
