/*
 * Adapter delegate for UiTotalMacrosHeader rows: it inflates the ItemTotalMacrosHeaderBinding
 * layout and shows it as it is, because no field of the item reaches the view.
 */
package com.velrodor.base.ui.delegates.totalmacrosheader

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.TypeBoundAdapterDelegate
import com.velrodor.databinding.ItemTotalMacrosHeaderBinding

class TotalMacrosHeaderDelegate : TypeBoundAdapterDelegate<UiTotalMacrosHeader, ItemTotalMacrosHeaderBinding>(
    UiTotalMacrosHeader::class
) {
    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemTotalMacrosHeaderBinding = ItemTotalMacrosHeaderBinding.inflate(inflater, parent, attachToParent)

    /**
     * Nothing is bound, so every header row shows the same static layout content.
     */
    override fun bind(
        item: UiTotalMacrosHeader,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemTotalMacrosHeaderBinding>
    ) {
        // No-op
    }
}
