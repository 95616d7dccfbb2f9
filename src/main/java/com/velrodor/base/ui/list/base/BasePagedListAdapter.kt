package com.velrodor.base.ui.list.base

import android.view.ViewGroup

import androidx.lifecycle.LiveData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import com.velrodor.base.flow.livedata.SingleLiveEvent
import com.velrodor.base.ui.list.delegate.AdapterDelegate
import com.velrodor.base.ui.list.delegate.AdapterDelegateManager
import com.velrodor.base.ui.list.delegate.DelegateEvent
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate

/**
 * Base Paged Adapter implementation which follows a list of BaseDelegateItem.
 * Use the specific Adapter Delegates to bind type specific views
 */
open class BasePagedListAdapter(vararg val delegates: AdapterDelegate<BaseDelegateItem>) :
    PagingDataAdapter<BaseDelegateItem, RecyclerView.ViewHolder>(DefaultDelegateDiff) {

    private val delegateManager = AdapterDelegateManager<BaseDelegateItem>()

    init {
        // Unlike BaseListAdapter, null delegates are not accepted here.
        delegates.forEach { delegateManager.addDelegate(it) }
    }

    override fun getItemViewType(position: Int): Int {
        // Placeholders are null items and report view type 0, so the manager must be able to
        // create a holder for type 0.
        return getItem(position)?.let(delegateManager::getViewType) ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegateManager.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder positions are not bound, so a recycled holder keeps its earlier content
        // until a real item arrives.
        getItem(position)
            ?.let { delegateManager.onBindViewHolder(it, holder) }
    }

    /**
     * Use the reified function to fetch events from your delegates in a type safe way from your adapter
     * @return A livedata which propagates your events.
     */
    inline fun <reified DE : DelegateEvent> eventsOfType(): LiveData<DE> {
        // Each call creates a new LiveData and new source subscriptions.
        val events = SingleLiveEvent<DE>()

        delegates
            .filterIsInstance<EventAdapterDelegate<*, *, *>>()
            .filter { it.eventType == DE::class }
            .forEach { delegate ->
                events.addSource(delegate.events) { params ->
                    events.value = params as DE
                }
            }

        return events
    }
}
