package com.velrodor.base.ui.list.base

import android.view.ViewGroup

import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.velrodor.base.flow.livedata.SingleLiveEvent
import com.velrodor.base.ui.list.delegate.AdapterDelegate
import com.velrodor.base.ui.list.delegate.AdapterDelegateManager
import com.velrodor.base.ui.list.delegate.DelegateEvent
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate

import kotlin.reflect.KClass

/**
 * Base Adapter implementation which follows a list of BaseDelegateItem.
 * Use the specific Adapter Delegates to bind type specific views
 */
open class BaseListAdapter(vararg val delegates: AdapterDelegate<BaseDelegateItem>?) :
    ListAdapter<BaseDelegateItem, RecyclerView.ViewHolder>(DefaultDelegateDiff) {

    private val delegateManager = AdapterDelegateManager<BaseDelegateItem>()

    init {
        // Null delegates are skipped, so callers can pass optional delegates directly.
        delegates.forEach { delegate -> delegate?.let { delegateManager.addDelegate(it) } }
    }


    override fun getItemViewType(position: Int): Int {
        // Every item type in the list needs a registered delegate to get a view type.
        return getItem(position).let(delegateManager::getViewType)
    }

    @Suppress("unused")
    fun getItemUiClass(position: Int): KClass<out BaseDelegateItem>? {
        // Returns null instead of throwing when getItem fails, e.g. for a position outside the
        // current list.
        return try {
            getItem(position).javaClass.kotlin
        } catch (e: Exception) {
            null
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegateManager.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)
            .let { delegateManager.onBindViewHolder(it, holder) }
    }

    override fun submitList(list: List<BaseDelegateItem>?) {
        // ListAdapter ignores a list that is the same instance as the current one, so a copy makes
        // re-submitting a mutated list take effect.
        super.submitList(list?.let { ArrayList(it) }) // ensure to create a new list
    }

    /**
     * Use the reified function to fetch events from your delegates in a type safe way from your adapter
     * @return A livedata which propagates your events.
     */
    inline fun <reified DE : DelegateEvent> eventsOfType(): LiveData<DE> {
        // Each call builds a new LiveData with its own sources, so callers should observe one
        // result rather than calling this repeatedly.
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


    /**
     * Reified helper function for replacing instances of a specific type of BaseDelegateItem
     * @param list The items which should be used to replace specific existing items. Replacing items must be of the same type as the specific items that are going to be replaced
     */
    inline fun <reified T : BaseDelegateItem> replaceItemsForType(list: List<T>) {
        val oldList = ArrayList(currentList)
        // New items go where the first existing T stood, e.g. [A, T1, B, T2] with [X] becomes [A,
        // X, B]; with no T present the list is not changed.
        val index = oldList.indexOfFirst { it is T }
        if (index != -1) {
            oldList.removeAll { it is T }
            oldList.addAll(index, list)
            submitList(oldList)
        }
    }

    /**
     * Reified helper function which refreshes the entire list for one specific type of BaseDelegateItem
     * @param list The List which should be used to replace specific existing items. The list must be of the same type as the items that are going to be replaced
     */
    inline fun <reified T : BaseDelegateItem> refreshInstanceList(list: List<BaseDelegateItem>) {
        // Other items keep their order and the new items are appended at the end.
        val oldList = ArrayList(currentList).filterNot { it is T }
        refreshList(oldList + list)
    }

    /**
     * Helper function for refreshing the data presented in your RecyclerView
     * @param list A new list of data, which should be used to completely replace the old
     */
    fun refreshList(list: List<BaseDelegateItem>) {
        // Clearing first makes the new list appear without a diff against the old one, so every
        // item is bound again.
        submitList(null)
        submitList(list)
    }
}
