@file:JvmName("PagingDataAdapter_Kt")

package com.velrodor.base.extension

import androidx.paging.CombinedLoadStates
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds a load state listener that also receives the previously emitted load states
 * and the adapter's current item count.
 */
fun <T : Any, VH : RecyclerView.ViewHolder> PagingDataAdapter<T, VH>.addLoadStateListenerWithCache(
    listener: (PagingDataAdapterData) -> Unit
) {
    // Each registration has its own cache, starting as null.
    var cache: CombinedLoadStates? = null
    addLoadStateListener { current ->
        listener(PagingDataAdapterData(current, cache, itemCount))
        // Set after the call, so the listener sees the prior states rather than the current ones.
        cache = current
    }
}
