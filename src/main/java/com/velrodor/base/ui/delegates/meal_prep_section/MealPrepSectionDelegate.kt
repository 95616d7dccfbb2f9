/*
 * Shows a UiMealPrepSection in a list: inflateView creates the ItemMealPrepSectionBinding, and
 * bind fills it for each item.
 */
package com.velrodor.base.ui.delegates.meal_prep_section

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.TypeBoundAdapterDelegate
import com.velrodor.databinding.ItemMealPrepSectionBinding

class MealPrepSectionDelegate :
    TypeBoundAdapterDelegate<UiMealPrepSection, ItemMealPrepSectionBinding>(UiMealPrepSection::class) {

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemMealPrepSectionBinding =
        ItemMealPrepSectionBinding.inflate(inflater, parent, attachToParent)

    override fun bind(
        item: UiMealPrepSection,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemMealPrepSectionBinding>
    ) {
        // The binding's root is itself the text view, so content is written straight onto it
        // without looking up a child view.
        holder.binding.root.text = item.content
    }
}
