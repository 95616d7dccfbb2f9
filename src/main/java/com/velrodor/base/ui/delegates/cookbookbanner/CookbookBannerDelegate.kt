/*
 * Shows the cookbook banner row and reports taps as CookbookBannerDelegateEvent through addEvent.
 * It inflates the same binding as CookbookBannerTypeDelegate, which takes a callback instead of
 * sending events.
 */
package com.velrodor.base.ui.delegates.cookbookbanner

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.ViewCookbookBannerBinding

class CookbookBannerDelegate : EventAdapterDelegate<UiCookbookBanner, CookbookBannerDelegateEvent, ViewCookbookBannerBinding>(
    UiCookbookBanner::class,
    CookbookBannerDelegateEvent::class
) {
    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
        ViewCookbookBannerBinding.inflate(inflater, parent, attachToParent)

    override fun bind(item: UiCookbookBanner, holder: BaseAdapterDelegate.BindingViewHolder<ViewCookbookBannerBinding>) {
        // The whole banner and its action button both send OnBannerClick, so a receiver cannot
        // tell which of them was tapped.
        holder.binding.root.setOnClickListener { addEvent(CookbookBannerDelegateEvent.OnBannerClick) }
        holder.binding.actionButton.setOnClickListener { addEvent(CookbookBannerDelegateEvent.OnBannerClick) }
    }
}
