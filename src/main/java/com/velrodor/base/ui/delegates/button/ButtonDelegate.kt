/*
 * Renders a UiButton as a button captioned from its ButtonType and reports taps as
 * ButtonDelegateEvent.OnButtonClicked through addEvent.
 */
package com.velrodor.base.ui.delegates.button

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrodor.base.extension.getString
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.ItemButtonBinding

class ButtonDelegate : EventAdapterDelegate<UiButton, ButtonDelegateEvent, ItemButtonBinding>(
    UiButton::class, ButtonDelegateEvent::class
) {

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemButtonBinding {
        return ItemButtonBinding.inflate(inflater, parent, attachToParent)
    }

    override fun bind(item: UiButton, holder: BaseAdapterDelegate.BindingViewHolder<ItemButtonBinding>) = with(holder.binding) {
        // The caption comes from the enum's string resource, so every ButtonType always shows one
        // fixed label.
        button.text = button.getString(item.buttonType.titleRes)
        button.setOnClickListener {
            // The event carries only the ButtonType, not the item or its itemId, so receivers tell
            // buttons apart by type alone.
            addEvent(ButtonDelegateEvent.OnButtonClicked(item.buttonType))
        }
    }
}
