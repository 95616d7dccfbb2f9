/*
 * Routes items to registered delegates through integer view types, so an adapter can hand
 * view-type lookup, holder creation and binding to delegates.
 */
package com.velrodor.base.ui.list.delegate

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class AdapterDelegateManager<T> {

    private val delegates = LinkedHashMap<Int, AdapterDelegate<T>>()

    fun addDelegate(delegate: AdapterDelegate<T>) {
        // View types are registration indices, so the first delegate added gets 0 and the next
        // gets 1.
        val viewType = delegates.size
        delegates[viewType] = delegate
    }

    fun getViewType(item: T): Int {
        // The first matching delegate in registration order wins, so earlier delegates shadow
        // later overlapping ones, and an unmatched item throws.
        return delegates.entries.find { it.value.isForViewType(item) }?.key
            ?: throw IllegalArgumentException("No proper adapter delegate defined for type: $item")
    }

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegates[viewType]?.onCreateViewHolder(parent)
            ?: throw IllegalArgumentException("Unsupported viewType: $viewType")
    }

    fun onBindViewHolder(item: T, holder: RecyclerView.ViewHolder) {
        delegates[getViewType(item)]?.onBindViewHolder(item, holder)
            ?: throw IllegalArgumentException("Unsupported viewType: ${getViewType(item)}")
    }
}
