/*
 * Renders each emitted screen state onto the fragment: toggles progress and layout visibility,
 * submits the four lists to their adapters and sets the nutrition info. It keeps nothing between
 * emissions, so each state sets every view it touches afresh.
 */
package com.velrodor.feature.create_meal.recipe.steps.details

import androidx.core.view.isVisible
import com.velrodor.feature.create_meal.recipe.steps.details.model.CreateRecipeDetailsUiState
import kotlinx.coroutines.flow.FlowCollector

class UiStateCollector(
    private val fragment: CreateRecipeDetailsFragment,
) : FlowCollector<CreateRecipeDetailsUiState> {

    override suspend fun emit(value: CreateRecipeDetailsUiState) {
        val state = value

        val progressView = fragment.binding.progressView

        // Progress view
        fragment.setupProgressView(progressView, state.progressViewIsVisible)

        // Group Layout
        if (state.ingredientsGroups.isEmpty()) {
            // An empty ingredientsGroups list shows the no-groups layout instead; the two layouts
            // are always set opposite to each other.
            fragment.binding.ingredientsGroupsLayout.isVisible = false
            fragment.binding.ingredientsNoGroupsLayout.isVisible = true
        } else {
            fragment.binding.ingredientsGroupsLayout.isVisible = true
            fragment.binding.ingredientsNoGroupsLayout.isVisible = false
        }

        // Underlying lists
        fragment.ingredientsAdapter.submitList(state.ingredients)
        // Each adapter gets its own list from the state, regardless of the visibility set above.
        fragment.ingredientGroupsAdapter.submitList(state.ingredientsGroups)
        fragment.stepAdapter.submitList(state.steps)
        fragment.stepGroupsAdapter.submitList(state.stepsGroups)

        // Nutrition
        fragment.binding.infoView.nutrients = state.nutrition

        // Groups
        if (state.showStepsGroups) {
            // The step layouts follow the showStepsGroups flag, not whether stepsGroups is empty,
            // unlike the ingredient layouts above.
            fragment
                .binding
                .noGroupsInstructionLayout
                .isVisible = false

            fragment
                .binding
                .groupsInstructionsLayout
                .isVisible = true
        } else {
            fragment
                .binding
                .noGroupsInstructionLayout
                .isVisible = true

            fragment
                .binding
                .groupsInstructionsLayout
                .isVisible = false
        }
    }
}
