/*
 * Binds the cookbook banner through a callback passed to the constructor instead of delegate
 * events. bind attaches onBannerClick to both the root view and the action button.
 */
package com.velrodor.base.ui.delegates.cookbookbanner

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.TypeBoundAdapterDelegate
import com.velrodor.databinding.ViewCookbookBannerBinding

class CookbookBannerTypeDelegate(
    private val onBannerClick: () -> Unit,
) : TypeBoundAdapterDelegate<UiCookbookBanner, ViewCookbookBannerBinding>(UiCookbookBanner::class) {
    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
        ViewCookbookBannerBinding.inflate(inflater, parent, attachToParent)

    override fun bind(item: UiCookbookBanner, holder: BaseAdapterDelegate.BindingViewHolder<ViewCookbookBannerBinding>) {
        // The listeners are set again on every bind and replace those of a recycled holder.
        holder.binding.root.setOnClickListener { onBannerClick() }
        holder.binding.actionButton.setOnClickListener { onBannerClick() }
    }
}
