/*
 * Holds one load-state event: current and previous states, plus item count.
 */
package com.velrodor.base.extension

import androidx.paging.CombinedLoadStates

data class PagingDataAdapterData(
    val current: CombinedLoadStates,
    val previous: CombinedLoadStates?,
    val itemCount: Int
)
