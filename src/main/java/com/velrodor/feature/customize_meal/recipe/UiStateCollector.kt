/*
 * Draws each CustomizeRecipeUiState from the fragment's view model onto the screen. An error
 * message replaces the normal rendering with an error view that links to support. Without an
 * error, the image, nutrients, ingredient lists and step lists are refreshed and their layouts are
 * toggled.
 */
package com.velrodor.feature.customize_meal.recipe

import android.view.View
import com.velrodor.databinding.FragmentCustomizeRecipeBinding

/**
 * Collects [CustomizeRecipeUiState] from the ViewModel and renders it onto the UI.
 */
internal class UiStateCollector(
    private val fragment: CustomizeRecipeFragment,
    private val bindingProvider: () -> FragmentCustomizeRecipeBinding
) {

    /**
     * Suspends while uiState is collected, so the caller's coroutine decides when rendering stops.
     */
    suspend fun collectUiState() {
        fragment.viewModel.uiState.collect { uiState ->
            val binding = bindingProvider()
            binding.progressView.setVisible(uiState.isProgressBarVisible)

            // With an error present nothing below is updated, so the lists and nutrients keep what
            // the previous state showed.
            uiState.errorMessage?.let { error ->
                binding.errorView.visibility = View.VISIBLE
                binding.errorView.show(error) {
                    fragment.navigateToSupportFragment(error.get(fragment.requireContext()))
                }
            } ?: run {
                uiState.imageFile?.let { binding.imageSelector.setImage(it) }
                binding.errorView.visibility = View.GONE

                binding.nutrientsEditor.nutrients = uiState.nutrients

                // An empty ingredientsGroups shows the flat layout and submits
                // uiState.ingredients. Otherwise only the grouped adapter is refreshed.
                if (uiState.ingredientsGroups.isEmpty()) {
                    binding.ingredientsGroupsLayout.visibility = View.GONE
                    binding.ingredientsNoGroupsLayout.visibility = View.VISIBLE
                    fragment.ingredientsAdapter.submitList(uiState.ingredients)
                } else {
                    binding.ingredientsGroupsLayout.visibility = View.VISIBLE
                    binding.ingredientsNoGroupsLayout.visibility = View.GONE
                    fragment.ingredientGroupsAdapter.submitList(uiState.ingredientsGroups)
                }

                // Both step adapters receive their lists on every state. showStepsGroups only
                // chooses which layout is visible.
                fragment.stepGroupsAdapter.submitList(uiState.stepsGroups)
                fragment.stepAdapter.submitList(uiState.steps)

                if (uiState.showStepsGroups) {
                    binding.noGroupsInstructionLayout.visibility = View.GONE
                    binding.groupsInstructionsLayout.visibility = View.VISIBLE
                } else {
                    binding.noGroupsInstructionLayout.visibility = View.VISIBLE
                    binding.groupsInstructionsLayout.visibility = View.GONE
                }
            }
        }
    }
}
