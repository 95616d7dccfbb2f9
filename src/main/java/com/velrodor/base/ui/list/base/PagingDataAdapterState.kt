/*
 * Turns a paging adapter's current and previous combined load states, plus its item count, into a
 * single UI state that splits loading, error and success into an initial (refresh) phase and an
 * additional (append or prepend) phase. Success states are only reported as transitions, found by
 * comparing previous with current, and the order of the when branches sets which state wins.
 */
package com.velrodor.base.ui.list.base

import androidx.paging.LoadState

import com.velrodor.base.extension.PagingDataAdapterData

sealed class PagingDataAdapterState {
    object Idle : PagingDataAdapterState()
    object InitialLoading : PagingDataAdapterState()
    data class InitialError(val cause: Throwable) : PagingDataAdapterState()
    data class InitialSuccess(val itemCount: Int) : PagingDataAdapterState()
    object AdditionalLoading : PagingDataAdapterState()
    data class AdditionalError(val cause: Throwable) : PagingDataAdapterState()
    object AdditionalSuccess : PagingDataAdapterState()

    companion object {
        fun fromStateData(pagingDataAdapterData: PagingDataAdapterData): PagingDataAdapterState {
            val current = pagingDataAdapterData.current
            val previous = pagingDataAdapterData.previous
            val itemCount = pagingDataAdapterData.itemCount
            return when {
                // When refresh and append or prepend are all loading, neither loading branch
                // matches, so the later branches decide the state.
                current.refresh is LoadState.Loading &&
                        current.append !is LoadState.Loading &&
                        current.prepend !is LoadState.Loading -> InitialLoading
                current.refresh !is LoadState.Loading &&
                        (current.append is LoadState.Loading || current.prepend is LoadState.Loading) -> AdditionalLoading
                // Append or prepend errors are checked before refresh errors, so they take
                // priority.
                current.append is LoadState.Error || current.prepend is LoadState.Error -> {
                    // The append error is preferred, and the branch condition ensures prepend is
                    // an Error whenever append is not.
                    val error = (current.append as? LoadState.Error)?.error
                        ?: (current.prepend as LoadState.Error).error
                    AdditionalError(error)
                }
                current.refresh is LoadState.Error -> InitialError(
                    (current.refresh as LoadState.Error).error
                )
                // Without a previous state no transition can be judged, so Idle is returned.
                previous == null -> Idle
                // For example, a previous refresh of Loading and a current refresh of NotLoading
                // with 20 items gives InitialSuccess(20).
                previous.refresh is LoadState.Loading && current.refresh is LoadState.NotLoading -> InitialSuccess(
                    itemCount
                )
                (previous.append is LoadState.Loading || previous.prepend is LoadState.Loading) &&
                        current.refresh is LoadState.NotLoading -> AdditionalSuccess
                else -> Idle
            }
        }
    }
}
