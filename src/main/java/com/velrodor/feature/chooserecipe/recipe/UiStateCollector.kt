/*
 * Applies each emitted UI state to the fragment's views. An error message hides the list and the
 * add button and shows the error view. Without an error, the list is shown and the adapter gets
 * the new items. The progress flag then sets the add button's visibility again and drives the
 * progress view.
 */
package com.velrodor.feature.chooserecipe.recipe

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.velrodor.feature.chooserecipe.recipe.model.ChooseRecipeRecipesUiState
import kotlinx.coroutines.flow.FlowCollector

internal class UiStateCollector(private val fragment: ChooseRecipeRecipesFragment) : FlowCollector<ChooseRecipeRecipesUiState> {
    override suspend fun emit(value: ChooseRecipeRecipesUiState) = fragment.binding.run {
        if (value.errorMessage != null) {
            recyclerView.isGone = true
            addCustomRecipe.isGone = true
            // A click on the error view passes a String to SupportFragmentNavigation.
            errorView.show(
                message = value.errorMessage,
                onClick = SupportFragmentNavigation(fragment)
            )
        } else {
            recyclerView.isVisible = true
            errorView.isGone = true
            addCustomRecipe.isVisible = true
            // Items are submitted only without an error, so on error the adapter keeps its
            // previous list.
            fragment.delegatesAdapter.submitList(value.items)
        }
        // This runs after the branch above, so progress hides the add button even without an
        // error. With no progress, the button is shown even in the error case.
        addCustomRecipe.run { if (value.progressViewIsVisible) isGone = true else if (!value.progressViewIsVisible) isVisible = true }

        progressView.setVisible(value.progressViewIsVisible)
    }

}
