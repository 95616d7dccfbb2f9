/*
 * Shows one opened inbox notification as a list row and reports taps on it. The base class creates
 * the row from inflateView, and bind then fills in the message, the formatted creation time and
 * the thumbnail. When the item has a decoded blur-hash bitmap, that bitmap is the interim image
 * while the thumbnail loads; otherwise a fixed placeholder drawable is. Each tap is sent out
 * through addEvent as OnItemClick carrying the bound item.
 */
package com.velrodor.base.ui.delegates.notifications_inbox.open_notification

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrodor.R
import com.velrodor.base.extension.context
import com.velrodor.base.extension.loadImage
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.ItemOpenedNotificationBinding

/**
 * The two class literals link this delegate to UiOpenedNotification rows and to
 * OpenedNotificationDelegateEvent events in the base class.
 */
class OpenedNotificationDelegate :
    EventAdapterDelegate<UiOpenedNotification, OpenedNotificationDelegateEvent, ItemOpenedNotificationBinding>(
        UiOpenedNotification::class,
        OpenedNotificationDelegateEvent::class
    ) {

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemOpenedNotificationBinding {
        return ItemOpenedNotificationBinding.inflate(
            inflater,
            parent,
            attachToParent
        )
    }

    override fun bind(
        item: UiOpenedNotification,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemOpenedNotificationBinding>
    ) {
        holder.binding.run {
            title.text = item.message
            // A null createdAt sets null text, which clears any time left over from a recycled
            // row; the pattern is a 12-hour time followed by month/day/year.
            timeDate.text = item.createdAt?.toString("h:mm a MM/dd/yyyy")

            // Blur hash preview is used as placeholder while the thumbnail loads
            item.blurHash?.let { bitmap ->
                val drawable = BitmapDrawable(context.resources, bitmap)
                image.loadImage(url = item.thumbnail, blurHash = drawable)
            } ?: image.loadImage(url = item.thumbnail, placeholderRes = R.drawable.ic_placeholder_meal_cell)

            // The listener is replaced on each bind, so a reused row always reports the item it
            // currently shows.
            root.setOnClickListener {
                addEvent(OpenedNotificationDelegateEvent.OnItemClick(item))
            }
        }
    }
}
