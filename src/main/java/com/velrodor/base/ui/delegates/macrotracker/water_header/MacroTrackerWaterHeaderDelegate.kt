/*
 * Renders the water header row of a list: bind writes the rounded water amount with an ounce unit
 * label and a title-cased title, and wires the settings button to a one-item popup menu. Choosing
 * that item pushes OnWaterSettingsClicked through addEvent, so whoever listens to the delegate's
 * events handles the settings action instead of this class.
 */
package com.velrodor.base.ui.delegates.macrotracker.water_header

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.toSpannedString
import com.velrodor.R
import com.velrodor.base.extension.context
import com.velrodor.base.extension.getString
import com.velrodor.base.extension.toTitleCase
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.base.util.PopupMenuCreator
import com.velrodor.databinding.ItemMacroTrackerWaterHeaderBinding
import kotlin.math.roundToInt

class MacroTrackerWaterHeaderDelegate : EventAdapterDelegate<UiMacroTrackerWaterHeader,
        MacroTrackerWaterHeaderDelegateEvent, ItemMacroTrackerWaterHeaderBinding>(
    UiMacroTrackerWaterHeader::class, MacroTrackerWaterHeaderDelegateEvent::class
) {

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ) = ItemMacroTrackerWaterHeaderBinding.inflate(inflater, parent, attachToParent)

    override fun bind(
        item: UiMacroTrackerWaterHeader,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemMacroTrackerWaterHeaderBinding>
    ) {
        with(holder.binding) {
            // The amount is rounded to a whole number before the unit is appended, so 63.5f shows
            // as 64 and 63.4f as 63.
            water.text = SpannableStringBuilder().apply {
                append(item.amount.roundToInt().toString())
                append(" ").append(getString(R.string.oz_unit))
            }.toSpannedString()
            title.text = getString(R.string.water).toTitleCase()
            settings.setOnClickListener {
                PopupMenuCreator.create(
                    context,
                    settings,
                    listOf(PopupMenuCreator.PopupMenuItem(R.string.water_settings, null)),
                    style = R.style.SortPopupMenuStyle
                ) {
                    // Only the value 0, matching the single menu item, emits an event; any other
                    // value is ignored.
                    when (it) {
                        0 -> addEvent(MacroTrackerWaterHeaderDelegateEvent.OnWaterSettingsClicked)
                    }
                }
            }
        }
    }
}
