/*
 * Draws the macros button row for a UiMyMacrosButtons item. It inflates
 * ItemMyMacrosButtonsBinding, then on each bind wires the calculate and manually-enter buttons to
 * emit MyMacrosButtonsEvent objects through addEvent. It also shows or hides the divider from the
 * item's flag.
 */
package com.velrodor.base.ui.delegates.mymacros.buttons

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.ItemMyMacrosButtonsBinding

class MyMacrosButtonsDelegate :
    EventAdapterDelegate<UiMyMacrosButtons, MyMacrosButtonsEvent, ItemMyMacrosButtonsBinding>(
        UiMyMacrosButtons::class,
        MyMacrosButtonsEvent::class
    ) {

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemMyMacrosButtonsBinding {
        return ItemMyMacrosButtonsBinding.inflate(inflater, parent, attachToParent)
    }

    override fun bind(
        item: UiMyMacrosButtons,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemMyMacrosButtonsBinding>
    ) = with(holder.binding) {
        // Listeners are set again on every bind, replacing the old ones, so a recycled holder
        // keeps none from an earlier item.
        calculate.setOnClickListener { addEvent(MyMacrosButtonsEvent.OnCalculateButtonClicked) }
        manuallyEnter.setOnClickListener { addEvent(MyMacrosButtonsEvent.OnManuallyEnterButtonClicked) }
        divider.isVisible = item.dividerIsVisible
    }
}
