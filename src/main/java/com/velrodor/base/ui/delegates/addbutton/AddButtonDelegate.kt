/*
 * Renders a tappable list row whose label comes from the item's source and reports taps. Each tap
 * records an AddClicked event through addEvent and then calls the optional onAddClick callback
 * with the same source and group title.
 */
package com.velrodor.base.ui.delegates.addbutton

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrodor.base.extension.getString
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.ItemAddButtonBinding

class AddButtonDelegate(
    private val onAddClick: ((AddButtonDelegateEventSource, String?) -> Unit)? = null
) : EventAdapterDelegate<UiAddButton, AddButtonDelegateEvent, ItemAddButtonBinding>(
    UiAddButton::class,
    AddButtonDelegateEvent::class
) {

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemAddButtonBinding {
        return ItemAddButtonBinding.inflate(inflater, parent, attachToParent)
    }

    override fun bind(item: UiAddButton, holder: BaseAdapterDelegate.BindingViewHolder<ItemAddButtonBinding>) {
        with(holder.binding) {
            title.text = getString(item.source.title)
            // Set on every bind, so a recycled row replaces the listener captured for its previous
            // item.
            root.setOnClickListener {
                addEvent(AddButtonDelegateEvent.AddClicked(item.source, item.ingredientsGroupTitle))
                onAddClick?.invoke(item.source, item.ingredientsGroupTitle)
            }
        }
    }
}
