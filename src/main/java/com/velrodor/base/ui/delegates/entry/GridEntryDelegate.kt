/*
 * Turns one UiGridEntry into a row with two tiles, a left one and a right one. Each tile gets its
 * name from the Entry's text and its image from its endIcon, while startIcon is never read. A tap
 * on either tile emits the same ItemClicked event type as EntryDelegate, carrying that tile's own
 * Entry.
 */
package com.velrodor.base.ui.delegates.entry

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.ItemToolsGridEntryBinding

class GridEntryDelegate : EventAdapterDelegate<UiGridEntry, EntryDelegateEvent, ItemToolsGridEntryBinding>(
    UiGridEntry::class,
    EntryDelegateEvent::class
) {

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ) = ItemToolsGridEntryBinding.inflate(inflater, parent, attachToParent)

    override fun bind(item: UiGridEntry, holder: BaseAdapterDelegate.BindingViewHolder<ItemToolsGridEntryBinding>) {
        holder.binding.run {
            leftEntry.setupEntryName(item.leftEntry.text)
            // The grid uses endIcon as the tile picture even though the single-row delegate draws
            // it as a trailing icon.
            leftEntry.setupEntryImage(item.leftEntry.endIcon)
            leftEntry.setOnClickListener {
                addEvent(EntryDelegateEvent.ItemClicked(item.leftEntry))
            }

            rightEntry.setupEntryName(item.rightEntry.text)
            rightEntry.setupEntryImage(item.rightEntry.endIcon)
            // Each tile captures its own Entry, so the two tiles report different clicks.
            rightEntry.setOnClickListener {
                addEvent(EntryDelegateEvent.ItemClicked(item.rightEntry))
            }
        }
    }
}
