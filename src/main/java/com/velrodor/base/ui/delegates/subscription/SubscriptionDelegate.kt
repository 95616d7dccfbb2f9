/*
 * Binds UiSubscription rows. bind fills in the name, the price and the optional discount, then
 * setupBackgroundAndTextsColor styles the row by its selection state. Clicks are reported through
 * addEvent as SubscriptionDelegateEvent.OnItemClicked, but only for items that carry
 * productDetails. The event class is passed to the base class together with the item class.
 */
package com.velrodor.base.ui.delegates.subscription

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getDrawable
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.ItemSubscriptionBinding

class SubscriptionDelegate :
    EventAdapterDelegate<UiSubscription, SubscriptionDelegateEvent, ItemSubscriptionBinding>(
        UiSubscription::class,
        SubscriptionDelegateEvent::class
    ) {

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemSubscriptionBinding =
        ItemSubscriptionBinding.inflate(inflater, parent, attachToParent)

    override fun bind(
        item: UiSubscription,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemSubscriptionBinding>
    ) {
        with(holder.binding) {
            nameAndPeriod.text = item.nameAndPeriod
            price.text = item.price
            // Visibility is set in both branches because a recycled row may still be shown or
            // hidden from its previous item. GONE also frees the layout space of an absent
            // discount.
            if (item.discount != null) {
                discount.visibility = View.VISIBLE
                discount.text = item.discount
            } else {
                discount.visibility = View.GONE
            }
            setupBackgroundAndTextsColor(this, item)
            // When productDetails is null, this bind attaches no listener, so the row sends no
            // click event from here.
            if (item.productDetails != null) {
                root.setOnClickListener {
                    addEvent(SubscriptionDelegateEvent.OnItemClicked(item))
                }
            }
        }
    }

    private fun setupBackgroundAndTextsColor(
        viewbinding: ItemSubscriptionBinding,
        item: UiSubscription
    ) {
        if (item.isSelected) {
            with(viewbinding) {
                val drawable = getDrawable(R.drawable.background_rounded_6dp_with_stroke)
                // mutate gives this drawable its own state, so the tint does not spread to other
                // drawables loaded from the same resource, such as unselected rows.
                drawable.mutate()
                drawable.setTint(getColor(R.color.colorPrimary))
                root.background = drawable
                nameAndPeriod.setTextColor(getColor(R.color.white))
                price.setTextColor(getColor(R.color.white))
                discount.setTextColor(getColor(R.color.white))
            }
        } else {
            with(viewbinding) {
                root.background = getDrawable(R.drawable.background_rounded_6dp_with_stroke)
                nameAndPeriod.setTextColor(getColor(R.color.grey_500))
                price.setTextColor(getColor(R.color.grey_500))
                discount.setTextColor(getColor(R.color.grey_500))
            }
        }
    }
}
