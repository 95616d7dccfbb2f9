/*
 * Binds a UiDayHeader into a header row that shows a formatted date and an info icon, whose click
 * passes the item to DayHeaderEvents. Its top margin depends on the item id, so the header with id
 * 0 sits flush and every other header is spaced from the item above.
 */
package com.velrodor.base.ui.delegates.dayheader

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrodor.R
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.TypeBoundAdapterDelegate
import com.velrodor.base.util.date.DateFormatter
import com.velrodor.databinding.ItemDayHeaderBinding
import java.util.Locale

class DayHeaderDelegate(
    private val dateFormatter: DateFormatter,
    private val dayHeaderEvents: DayHeaderEvents
) :
    TypeBoundAdapterDelegate<UiDayHeader, ItemDayHeaderBinding>(
        UiDayHeader::class
    ) {
    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemDayHeaderBinding {
        return ItemDayHeaderBinding.inflate(inflater, parent, attachToParent)
    }

    override fun bind(
        item: UiDayHeader,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemDayHeaderBinding>
    ) {
        with(holder.binding) {
            // The stored date string is parsed, then formatted in US English whatever the device
            // locale. For example, a date of 5 January gives "Monday, Jan 05 ", which keeps the
            // trailing space.
            day.text =
                dateFormatter.parseDateFromPattern(item.date).toString("EEEE, MMM dd ", Locale.US)
            infoIcon.setOnClickListener {
                dayHeaderEvents.onInfoIconClicked(item)
            }
            // The header with itemId 0 gets no top margin; every other id gets margin_14 above it.
            if (item.itemId != 0L) {
                setMargins(0, getDimenPixel(R.dimen.margin_14), 0, 0, this)
            } else {
                setMargins(0, 0, 0, 0, this)
            }
        }
    }

    /**
     * Margins are given in left, top, right, bottom order, as in the layout params call.
     */
    private fun setMargins(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        holder: ItemDayHeaderBinding
    ) {
        // Fresh params replace whatever the root had, so the width is always MATCH_PARENT and the
        // height WRAP_CONTENT.
        val layoutParams =
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        layoutParams.setMargins(left, top, right, bottom)
        holder.root.layoutParams = layoutParams
    }
}
