/*
 * Binds UiScreenshot items into screenshot rows and reports taps as ScreenshotDelegateEvent values
 * through the inherited addEvent. A placeholder item hides the remove icon and makes the whole row
 * clickable, while a real screenshot shows the icon instead.
 */
package com.velrodor.base.ui.delegates.screenshot

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.velrodor.base.extension.loadRoundedCornersImage
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.ItemScreenshotBinding

class ScreenshotDelegate : EventAdapterDelegate<UiScreenshot, ScreenshotDelegateEvent, ItemScreenshotBinding>(
    UiScreenshot::class,
    ScreenshotDelegateEvent::class
) {
    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
        ItemScreenshotBinding.inflate(inflater, parent, attachToParent)

    override fun bind(item: UiScreenshot, holder: BaseAdapterDelegate.BindingViewHolder<ItemScreenshotBinding>) {
        with(holder.binding) {
            // A load is started only when a file is present; a null image skips the call.
            item.image?.let { image.loadRoundedCornersImage(it.absolutePath) }
            removeIcon.isVisible = !item.isPlaceholder
            removeIcon.setOnClickListener { addEvent(ScreenshotDelegateEvent.OnRemoveIconClicked(item)) }

            if (item.isPlaceholder) {
                root.setOnClickListener { addEvent(ScreenshotDelegateEvent.OnItemClicked(item)) }
            } else {
                // Rows are recycled, so the listener must be cleared here; otherwise a row that
                // last showed a placeholder would keep sending OnItemClicked.
                root.setOnClickListener(null)
            }
        }
    }
}
