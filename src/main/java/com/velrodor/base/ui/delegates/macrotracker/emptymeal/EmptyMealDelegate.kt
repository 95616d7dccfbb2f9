/*
 * List delegate for the empty meal row: it chooses the label from the item's group flag and turns
 * a tap anywhere on the row into an add-meal event carrying the bound item.
 */
package com.velrodor.base.ui.delegates.macrotracker.emptymeal

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrodor.R
import com.velrodor.base.extension.getString
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.ItemEmptyMealBinding

class EmptyMealDelegate :
    EventAdapterDelegate<UiEmptyMeal, EmptyMealDelegateEvent, ItemEmptyMealBinding>(
        UiEmptyMeal::class,
        EmptyMealDelegateEvent::class
    ) {

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
        ItemEmptyMealBinding.inflate(inflater, parent, attachToParent)

    override fun bind(item: UiEmptyMeal, holder: BaseAdapterDelegate.BindingViewHolder<ItemEmptyMealBinding>) {
        with(holder.binding) {
            // Group context shows add_item, otherwise add_meal; the text is set in both cases, so
            // a reused binding never keeps the other label.
            addMealText.text = getString(
                if(item.isGroupContext) {
                    R.string.add_item
                } else {
                    R.string.add_meal
                }
            )

            root.setOnClickListener {
                addEvent(EmptyMealDelegateEvent.OnAddMealButtonClicked(item))
            }
        }
    }
}
