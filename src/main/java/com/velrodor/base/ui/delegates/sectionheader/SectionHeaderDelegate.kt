/*
 * Renders a UiSectionHeader list row. The delegate inflates the header binding, and each bind sets
 * the title from the item's string resource and the top margin from its dimension resource.
 */
package com.velrodor.base.ui.delegates.sectionheader

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.getString
import com.velrodor.base.extension.updateMargin
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.TypeBoundAdapterDelegate
import com.velrodor.databinding.ItemSectionHeaderBinding

class SectionHeaderDelegate :
    TypeBoundAdapterDelegate<UiSectionHeader, ItemSectionHeaderBinding>(UiSectionHeader::class) {

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean,
    ): ItemSectionHeaderBinding = ItemSectionHeaderBinding.inflate(inflater, parent, attachToParent)

    override fun bind(item: UiSectionHeader, holder: BaseAdapterDelegate.BindingViewHolder<ItemSectionHeaderBinding>) {
        holder.binding.apply {
            sectionHeader.text = sectionHeader.getString(item.titleRes)
            // The margin is converted to pixels and applied again on every bind, so a recycled row
            // takes the new item's spacing.
            sectionHeader.updateMargin(top = sectionHeader.getDimenPixel(item.marginTop))
        }
    }
}
