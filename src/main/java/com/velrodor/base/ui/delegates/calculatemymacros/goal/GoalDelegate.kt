/*
 * Renders one goal option as a pill-shaped title and reports taps on it. bind shows the goal's
 * title and picks the background and text colour from isSelected, then makes a click on the row
 * pass GoalEvent.OnItemClicked with the same UiGoal to addEvent.
 */
package com.velrodor.base.ui.delegates.calculatemymacros.goal

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getDrawable
import com.velrodor.base.extension.getString
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.ItemGoalBinding

class GoalDelegate :
    EventAdapterDelegate<UiGoal, GoalEvent, ItemGoalBinding>(UiGoal::class, GoalEvent::class) {
    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemGoalBinding {
        return ItemGoalBinding.inflate(inflater, parent, attachToParent)
    }

    override fun bind(item: UiGoal, holder: BaseAdapterDelegate.BindingViewHolder<ItemGoalBinding>) {
        with(holder.binding) {
            title.text = getString(item.goal.title)

            if(item.isSelected) {
                title.apply {
                    background = getDrawable(R.drawable.background_rounded_50dp_with_ripple_and_stroke).apply {
                        // mutate() comes before setTint so the tint applies only to this drawable
                        // instance, not to the state it shares with other drawables from the same
                        // resource, such as those on unselected rows.
                        mutate().setTint(getColor(R.color.colorPrimary))
                    }

                    setTextColor(getColor(R.color.white))
                }
            } else if(!item.isSelected) {
                title.apply {
                    background = getDrawable(R.drawable.background_rounded_50dp_with_ripple_and_stroke)
                    setTextColor(getColor(R.color.grey_500))
                }
            }

            // The listener captures the item from this bind and only reports the tap; selection
            // does not change here.
            root.setOnClickListener {
                addEvent(GoalEvent.OnItemClicked(item))
            }
        }
    }
}
