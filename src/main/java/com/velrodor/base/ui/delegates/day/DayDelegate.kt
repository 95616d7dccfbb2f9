/*
 * Binds a UiDay into one row of the meal-plan day list, showing the day of month and weekday name
 * and highlighting the selected day. Clicks go to the DayEvents listener with the bound item,
 * which decides what selection changes.
 */
package com.velrodor.base.ui.delegates.day

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getDrawable
import com.velrodor.base.extension.getNameDayOfWeek
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.TypeBoundAdapterDelegate
import com.velrodor.databinding.ItemMealPlanDayBinding

class DayDelegate(private val dayEvents: DayEvents) :
    TypeBoundAdapterDelegate<UiDay, ItemMealPlanDayBinding>(UiDay::class) {
    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemMealPlanDayBinding {
        return ItemMealPlanDayBinding.inflate(inflater, parent, attachToParent)
    }

    override fun bind(
        item: UiDay,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemMealPlanDayBinding>
    ) {
        with(holder.binding) {
            day.text = item.date.dayOfMonth.toString()
            // When no weekday name comes back, the weekday text is left unchanged rather than
            // cleared.
            getNameDayOfWeek(item.date)?.let {
                dayOfWeek.text = it
            }
            // Both branches set the text colours and the background, so a holder rebound from a
            // selected item to an unselected one, or the reverse, shows only the current state.
            if (item.isSelected) {
                day.setTextColor(getColor(R.color.white))
                dayOfWeek.setTextColor(getColor(R.color.white))
                val drawable = getDrawable(R.drawable.background_rounded)
                drawable.setTint(getColor(R.color.colorPrimary))
                root.background = drawable
            } else {
                day.setTextColor(getColor(R.color.grey_500))
                dayOfWeek.setTextColor(getColor(R.color.grey_500))
                root.setBackgroundColor(Color.TRANSPARENT)
            }

            with(root) {
                // A new listener is set on each bind so the click always reports the item bound
                // most recently.
                setOnClickListener {
                    dayEvents.onDayClicked(item)
                }
            }
        }
    }
}
