/*
 * List delegate that inflates the empty water row and turns a tap anywhere on it into an add-water
 * event carrying the bound item; both item and event types are registered with the base class.
 */
package com.velrodor.base.ui.delegates.macrotracker.empty_water

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.ItemEmptyWaterBinding

class EmptyWaterDelegate :
    EventAdapterDelegate<UiEmptyWater, EmptyWaterDelegateEvent, ItemEmptyWaterBinding>(
        UiEmptyWater::class,
        EmptyWaterDelegateEvent::class
    ) {

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
        ItemEmptyWaterBinding.inflate(inflater, parent, attachToParent)

    override fun bind(
        item: UiEmptyWater,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemEmptyWaterBinding>
    ) {
        // The listener is replaced on every bind and captures this item, so the event always
        // carries the item currently shown.
        holder.binding.root.setOnClickListener {
            addEvent(EmptyWaterDelegateEvent.OnAddWaterClicked(item))
        }
    }
}
