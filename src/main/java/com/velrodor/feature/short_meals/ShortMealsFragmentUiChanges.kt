/*
 * Applies each UI state from the view model to the fragment's paged list, progress view and error
 * view, in that order.
 */
package com.velrodor.feature.short_meals

internal suspend fun ShortMealsFragment.collectUiChanges() {
    // A null items list skips submitData, leaving the adapter's current pages on screen.
    viewModel.uiState.collect { uiModel ->
        uiModel.items?.let { items -> delegatesPagedAdapter.submitData(lifecycle, items) }
        setupProgressView(binding.progressView, uiModel.progressViewIsVisible)
        setupErrorView(
            binding.errorView,
            uiModel.errorMessage,
            sendErrorToSupport = uiModel.shouldShowErrorButton,
            onClick = ::navigateToSupportFragment
        )
    }
}
