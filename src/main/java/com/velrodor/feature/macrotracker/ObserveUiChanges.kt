/*
 * Collects the view model's UI state and pushes each emission into the views: day chooser, adapter
 * list, a one-shot scroll request, error and progress views. A scroll request collapses the app
 * bar and snaps the target row to the top.
 */
package com.velrodor.feature.macrotracker

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller

suspend fun MacroTrackerFragment.collectUiChanges() {
    viewModel.uiState.collect { state ->
        if (binding.dayChooser.day != state.selectedDay) binding.dayChooser.day = state.selectedDay
        // Plays the layout animation only while the adapter is still empty, that is on the first
        // fill.
        if (delegatesAdapter.itemCount == 0) binding.recyclerView.scheduleLayoutAnimation()
        delegatesAdapter.submitList(state.items)
        state.positionToScroll?.let { position ->
            binding.run { appBar.setExpanded(false) }

            val smoothScroller = object : LinearSmoothScroller(context) {
                override fun getVerticalSnapPreference(): Int = SNAP_TO_START
            }
            smoothScroller.targetPosition = position

            binding.recyclerView.layoutManager.run {
                if (this is LinearLayoutManager) {
                    // The smooth scroll runs only for a LinearLayoutManager, and only after a 100
                    // ms delay.
                    delayed(100) { this.startSmoothScroll(smoothScroller) }
                }
            }

            // Consume the scroll request so it runs only once
            viewModel.uiState.value.positionToScroll = null
        }
        setupErrorView(binding.errorView, state.errorMessage,
            sendErrorToSupport = state.shouldShowSupportButton) {
            navigateToSupportFragment(it)
        }
        setupProgressView(binding.progressView, state.progressViewIsVisible)
    }
}
