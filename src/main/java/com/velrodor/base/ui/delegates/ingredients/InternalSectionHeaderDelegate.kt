/*
 * Binds a UiInternalSectionHeader by inflating its header layout and writing the item's title into
 * the root text view, setting nothing else. The item class passed to the base constructor is the
 * type this delegate is bound to.
 */
package com.velrodor.base.ui.delegates.ingredients

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.TypeBoundAdapterDelegate
import com.velrodor.databinding.ItemInternalSectionHeaderBinding

class InternalSectionHeaderDelegate : TypeBoundAdapterDelegate<UiInternalSectionHeader, ItemInternalSectionHeaderBinding>(
    UiInternalSectionHeader::class
) {

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
            ItemInternalSectionHeaderBinding.inflate(inflater, parent, attachToParent)

    override fun bind(item: UiInternalSectionHeader, holder: BaseAdapterDelegate.BindingViewHolder<ItemInternalSectionHeaderBinding>) {
        holder.binding.root.text = item.title
    }
}
