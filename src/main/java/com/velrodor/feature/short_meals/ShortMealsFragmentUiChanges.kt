package com.velrodor.feature.short_meals

/**
 * Null items keep the adapter's current paging data, while progress and error views update on
 * every emission.
 */
private suspend fun ShortMealsFragment.collectUiChanges() {
    viewModel.uiState.collect { uiModel ->
        uiModel.items?.let { items -> delegatesPagedAdapter.submitData(lifecycle, items) }
        binding.progressView.setupProgressView(uiModel.progressViewIsVisible)
        binding.errorView.setupErrorView(
            uiModel.errorMessage,
            shouldShowButton = uiModel.shouldShowErrorButton,
            retryAction = ::navigateToSupportFragment
        )
    }
}
