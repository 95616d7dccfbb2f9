/*
 * Renders a UiActivityLevel as a card with its activity level's title and content, styled by
 * isSelected, and reports taps through addEvent as ActivityLevelEvent.OnItemClicked carrying the
 * whole item. The delegate keeps no selection state, so which card looks selected depends only on
 * the isSelected value the caller puts into each item.
 */
package com.velrodor.base.ui.delegates.calculatemymacros.activitylevel

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getDrawable
import com.velrodor.base.extension.getString
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.ItemActivityLevelBinding

class ActivityLevelDelegate :
    EventAdapterDelegate<UiActivityLevel, ActivityLevelEvent, ItemActivityLevelBinding>(
        UiActivityLevel::class, ActivityLevelEvent::class
    ) {

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemActivityLevelBinding {
        return ItemActivityLevelBinding.inflate(inflater, parent, attachToParent)
    }

    override fun bind(
        item: UiActivityLevel,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemActivityLevelBinding>
    ) = with(holder.binding) {
        title.text = getString(item.activityLevel.title)
        content.text = getString(item.activityLevel.content)

        // Both branches set the background and both text colours, so a recycled holder never keeps
        // styling from a previous item.
        when (item.isSelected) {
            true -> {
                root.background = getDrawable(R.drawable.background_rounded_6dp).apply {
                    // Calling mutate() before setTint keeps the tint from spreading to other
                    // drawables loaded from the same resource.
                    mutate().setTint(getColor(R.color.colorPrimary))
                }
                title.setTextColor(getColor(R.color.white))
                content.setTextColor(getColor(R.color.white))
            }
            false -> {
                root.background = getDrawable(R.drawable.background_rounded_6dp_with_stroke)
                title.setTextColor(getColor(R.color.grey_500))
                content.setTextColor(getColor(R.color.grey_500))
            }
        }

        root.setOnClickListener {
            addEvent(ActivityLevelEvent.OnItemClicked(item))
        }
    }
}
