/*
 * Turns one UiEntry into a list row. inflateView creates the binding, and bind then fills the
 * start icon, title and end icon from the wrapped Entry. It picks one of two styles, dark for
 * LOGOUT and light for everything else, and turns a tap into an ItemClicked event through
 * addEvent. Each style branch sets the same background, text colour, icon tints, divider
 * visibility and margins, so whichever entry was bound last fully decides those properties.
 */
package com.velrodor.base.ui.delegates.entry

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.getString
import com.velrodor.base.extension.updateMargin
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.ItemToolsEntryBinding

class EntryDelegate : EventAdapterDelegate<UiEntry, EntryDelegateEvent, ItemToolsEntryBinding>(
    UiEntry::class,
    EntryDelegateEvent::class
) {

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ) = ItemToolsEntryBinding.inflate(inflater, parent, attachToParent)

    override fun bind(item: UiEntry, holder: BaseAdapterDelegate.BindingViewHolder<ItemToolsEntryBinding>) {
        holder.binding.run {

            // A null start icon hides the image with GONE, so the view takes no space in the row's
            // layout.
            item.entry.startIcon.let { startIcon ->
                if (startIcon != null) {
                    this.startIcon.setImageResource(startIcon)
                } else {
                    this.startIcon.visibility = View.GONE
                }
            }

            title.text = getString(item.entry.text)

            endIcon.setImageResource(item.entry.endIcon)

            // LOGOUT is the only inverted row: a dark background, a white title and icons, and no
            // divider. Every other entry falls into the else branch.
            when (item.entry) {
                Entry.LOGOUT -> {
                    root.backgroundTintList = ColorStateList.valueOf(getColor(R.color.grey_900))

                    title.setTextColor(getColor(R.color.white))

                    startIcon.imageTintList = ColorStateList.valueOf(getColor(R.color.white))
                    endIcon.imageTintList = ColorStateList.valueOf(getColor(R.color.white))

                    divider.visibility = View.GONE

                    // Logout row is separated from the list above by a larger top margin
                    root.updateMargin(
                        getDimenPixel(R.dimen.margin_6),
                        getDimenPixel(R.dimen.margin_24),
                        getDimenPixel(R.dimen.margin_6)
                    )
                }
                else -> {
                    // This restores the light style, the visible divider and a zero top margin, so
                    // a holder that last showed LOGOUT does not keep its dark look.
                    root.backgroundTintList = ColorStateList.valueOf(getColor(R.color.white))

                    title.setTextColor(getColor(R.color.grey_900))

                    startIcon.imageTintList = ColorStateList.valueOf(getColor(R.color.grey_800))
                    endIcon.imageTintList = ColorStateList.valueOf(getColor(R.color.grey_900))

                    divider.visibility = View.VISIBLE

                    root.updateMargin(
                        getDimenPixel(R.dimen.margin_6),
                        0,
                        getDimenPixel(R.dimen.margin_6)
                    )
                }
            }

            // The listener captures this bind's item and replaces any earlier listener, so a click
            // always reports the entry currently shown.
            root.setOnClickListener {
                addEvent(EntryDelegateEvent.ItemClicked(item.entry))
            }
        }
    }
}
