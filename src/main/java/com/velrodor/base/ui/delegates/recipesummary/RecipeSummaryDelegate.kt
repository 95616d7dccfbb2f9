/*
 * Renders a UiRecipeSummary row: inflateView creates the item binding, and bind passes the summary
 * string through the fromHtml extension and puts the result in the content view.
 */
package com.velrodor.base.ui.delegates.recipesummary

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrodor.base.extension.fromHtml
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.TypeBoundAdapterDelegate
import com.velrodor.databinding.ItemRecipeSummaryBinding

class RecipeSummaryDelegate : TypeBoundAdapterDelegate<UiRecipeSummary, ItemRecipeSummaryBinding>(UiRecipeSummary::class) {
    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
        ItemRecipeSummaryBinding.inflate(inflater, parent, attachToParent)

    override fun bind(item: UiRecipeSummary, holder: BaseAdapterDelegate.BindingViewHolder<ItemRecipeSummaryBinding>) {
        with(holder.binding) {
            // Only text is set, and no listeners are attached, so these rows emit no events.
            content.text = item.summary.fromHtml()
        }
    }
}
