/*
 * Binds a UiNotification into an inbox row and turns gestures into events. The base delegate is
 * built with the item and event classes, calls inflateView to create the binding and then calls
 * bind for each row. bind resets the swipe state, fills the text, loads the thumbnail and installs
 * listeners that pass OnItemClick or OnSwipeOpen to addEvent.
 */
package com.velrodor.base.ui.delegates.notifications_inbox.notification

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.velrodor.R
import com.velrodor.base.extension.context
import com.velrodor.base.extension.loadImage
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.ItemNotificationBinding

class NotificationDelegate : EventAdapterDelegate<UiNotification, NotificationDelegateEvent, ItemNotificationBinding>
    (UiNotification::class, NotificationDelegateEvent::class) {

    override fun inflateView(inflater: LayoutInflater,
                             parent: ViewGroup,
                             attachToParent: Boolean): ItemNotificationBinding =
        ItemNotificationBinding.inflate(inflater, parent, attachToParent)

    override fun bind(item: UiNotification,
                      holder: BaseAdapterDelegate.BindingViewHolder<ItemNotificationBinding>) {
        holder.binding.apply {
            // Rows are reused, so a reveal left open for an earlier item is closed before the new
            // data is shown.
            swipeRevealLayout.close(true)
            title.text = item.message
            // The pattern gives hour and minute with AM/PM, then day/month/year; a null createdAt
            // leaves the text null.
            timeDate.text = item.createdAt?.toString("h:mm a dd/MM/yyyy")
            // Show the blurred preview while loading, or the default placeholder when there is none
            item.blurHash?.let {
                val blurHash = BitmapDrawable(context.resources, it)
                image.loadImage(item.thumbnail, blurHash)
            } ?: image.loadImage(item.thumbnail, R.drawable.ic_placeholder_meal_cell)

            // These listeners are replaced on each bind, so the item they capture is always the
            // one now shown in the row.
            mealDetailsLayout.setOnClickListener { addEvent(NotificationDelegateEvent.OnItemClick(item)) }
            swipeRevealLayout.setSwipeListener(object : SwipeRevealLayout.SwipeListener {
                override fun onClosed(view: SwipeRevealLayout?) {}
                override fun onOpened(view: SwipeRevealLayout?) { addEvent(NotificationDelegateEvent.OnSwipeOpen(item)) }
                override fun onSlide(view: SwipeRevealLayout?, slideOffset: Float) {}
            })
        }
    }
}
