/*
 * Binds one UiSubscriptionFeature into an item_subscription_feature row of a delegate-based list.
 * It takes the row's title, description and icon from the item's SubscriptionFeatureType. The
 * adapter base calls inflateView to create the binding and bind for each item. Taps on the row go
 * back through the onClick callback given to the constructor.
 */
package com.velrodor.base.ui.delegates.subscriptionfeatureitem

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.velrodor.R
import com.velrodor.base.extension.context
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.TypeBoundAdapterDelegate
import com.velrodor.databinding.ItemSubscriptionFeatureBinding

/**
 * Passing UiSubscriptionFeature::class to the base class ties this delegate to that item type.
 */
class SubscriptionFeatureDelegate(
    private val onClick: (UiSubscriptionFeature) -> Unit
) : TypeBoundAdapterDelegate<UiSubscriptionFeature, ItemSubscriptionFeatureBinding>(UiSubscriptionFeature::class) {

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemSubscriptionFeatureBinding =
        ItemSubscriptionFeatureBinding.inflate(inflater, parent, attachToParent)

    override fun bind(
        item: UiSubscriptionFeature,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemSubscriptionFeatureBinding>
    ) {
        holder.binding.apply {
            // A new listener is set on every bind, so a tap reports the item this row currently
            // shows.
            root.setOnClickListener {
                onClick(item)
            }

            title.text = context.getString(item.type.title)
            // The premium text is used only when both conditions hold: SCALING_RECIPES with
            // isPremium true shows its premium description, while MACRO_TRACKER with isPremium
            // true falls back to description because its premiumDescription is null.
            description.text = if (item.isPremium && item.type.premiumDescription != null) {
                context.getString(item.type.premiumDescription)
            } else {
                context.getString(item.type.description)
            }

            val image =
                ContextCompat.getDrawable(context, item.type.image)

            // Crossed-out rows use grey_500 for both texts and the icon tint; all other rows use
            // black.
            val color = context.getColor(if (item.isCrossedOut) R.color.grey_500 else R.color.black)

            if (item.isCrossedOut) {
                title.setTextColor(color)
                description.setTextColor(color)
                // OR-ing the flag adds the strike-through and keeps the other paint flags.
                title.paintFlags = title.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                image?.let {
                    DrawableCompat.setTint(it, color)
                }

                this.image.setImageDrawable(image)
            } else {
                this.title.setTextColor(color)
                this.description.setTextColor(color)
                // Clearing the flag with an AND of its inverse is needed in case this binding last
                // showed a crossed-out item.
                this.title.paintFlags = this.title.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                image?.let {
                    DrawableCompat.setTint(it, color)
                }

                this.image.setImageDrawable(image)
            }
        }
    }
}
