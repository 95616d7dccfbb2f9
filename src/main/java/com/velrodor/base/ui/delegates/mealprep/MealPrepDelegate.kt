/*
 * Draws a UiMealPrep as a list row. The base delegate picks this delegate by item class and
 * inflates ItemMealPrepBinding, and bind fills in the text.
 */
package com.velrodor.base.ui.delegates.mealprep

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.ItemMealPrepBinding

class MealPrepDelegate : EventAdapterDelegate<UiMealPrep, MealPrepDelegateEvent, ItemMealPrepBinding>(
    type = UiMealPrep::class,
    eventType = MealPrepDelegateEvent::class
) {
  override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
      ItemMealPrepBinding.inflate(inflater, parent, attachToParent)

  override fun bind(item: UiMealPrep, holder: BaseAdapterDelegate.BindingViewHolder<ItemMealPrepBinding>) {
    holder.binding.apply {
      header.text = item.recipe.title
      content.text = item.mealPrep
      // The lambda captures the item bound at that moment, so a tap sends EditClicked for the
      // current item through addEvent.
      editIcon.setOnClickListener { addEvent(MealPrepDelegateEvent.EditClicked(item)) }
    }
  }
}
