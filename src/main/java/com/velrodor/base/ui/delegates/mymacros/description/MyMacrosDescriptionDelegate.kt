/*
 * Draws a UiMyMacrosDescription list item as a single text view. It inflates
 * ItemMyMacrosDescriptionBinding, and on each bind it writes the item's description text and font
 * into that view.
 */
package com.velrodor.base.ui.delegates.mymacros.description

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrodor.base.extension.getFont
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.TypeBoundAdapterDelegate
import com.velrodor.databinding.ItemMyMacrosDescriptionBinding

class MyMacrosDescriptionDelegate :
    TypeBoundAdapterDelegate<UiMyMacrosDescription, ItemMyMacrosDescriptionBinding>(
        UiMyMacrosDescription::class
    ) {

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ) = ItemMyMacrosDescriptionBinding.inflate(inflater, parent, attachToParent)

    override fun bind(
        item: UiMyMacrosDescription,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemMyMacrosDescriptionBinding>
    ) {
        holder.binding.description.apply {
            text = item.description
            // The font is resolved from item.fontRes on every bind, so a recycled view takes the
            // new item's font instead of keeping the one from the previous item.
            typeface = getFont(item.fontRes)
        }
    }

}
