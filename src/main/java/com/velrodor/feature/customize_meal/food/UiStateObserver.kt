/*
 * Renders every UI state the view model emits onto the fragment binding, showing either the error
 * view or the image and field views.
 */
package com.velrodor.feature.customize_meal.food

import androidx.core.view.isVisible
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodUiState

internal class UiStateObserver(private val fragment: CustomizeFoodFragment) {

    /**
     * Returns only when uiState completes or the caller is cancelled.
     */
    suspend fun observe() {
        fragment.viewModel.uiState.collect { state: CustomizeFoodUiState ->
            fragment.binding.apply {
                progressView.setVisible(state.isProgressBarVisible)
                if (state.errorMessage != null) {
                    // Kept in a local so the lambda below gets a non-null message.
                    val localizableMessage = state.errorMessage!!
                    errorView.isVisible = true
                    errorView.show(state.errorMessage) {
                        fragment.navigateToSupportFragment(
                            localizableMessage.get(fragment.requireContext())
                        )
                    }
                } else {
                    // A null imageFile keeps the selector's current image.
                    state.imageFile?.let {
                        imageSelector.setImage(it)
                    }
                    errorView.isVisible = false
                    fragment.setViews(uiState = state)
                }
            }
        }
    }
}
