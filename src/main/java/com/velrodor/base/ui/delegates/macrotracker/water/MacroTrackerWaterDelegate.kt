/*
 * Renders one water entry of a macro tracker list as a swipeable card and turns user actions into
 * events. bind fills in the amount, serving size and container image, resets the swipe state, and
 * shapes the card, layout and add button from the item's isFirst and isLast flags through shared
 * setup helpers. Every tap, swipe action and long press calls addEvent with a
 * MacroTrackerWaterDelegateEvent that carries the bound item, except the add action, which carries
 * none.
 */
package com.velrodor.base.ui.delegates.macrotracker.water

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrodor.R
import com.velrodor.base.extension.context
import com.velrodor.base.extension.getDrawable
import com.velrodor.base.extension.getString
import com.velrodor.base.ui.delegates.macrotracker.MacroTrackerBaseEntry
import com.velrodor.base.ui.delegates.macrotracker.water.MacroTrackerWaterDelegateEvent.OnAddWaterClicked
import com.velrodor.base.ui.delegates.macrotracker.water.MacroTrackerWaterDelegateEvent.OnDeleteButtonClicked
import com.velrodor.base.ui.delegates.macrotracker.water.MacroTrackerWaterDelegateEvent.OnItemClicked
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.base.util.PopupMenuCreator
import com.velrodor.databinding.ItemMacroTrackerWaterBinding
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The two class tokens tie this delegate to UiMacroTrackerWater items and to its own event type.
 */
class MacroTrackerWaterDelegate :
    EventAdapterDelegate<UiMacroTrackerWater, MacroTrackerWaterDelegateEvent, ItemMacroTrackerWaterBinding>(
        UiMacroTrackerWater::class,
        MacroTrackerWaterDelegateEvent::class
    ),
    MacroTrackerBaseEntry {

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemMacroTrackerWaterBinding {
        return ItemMacroTrackerWaterBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * Every field and listener is set again on each bind, so a reused holder never keeps values or
     * listeners from a previous item.
     */
    override fun bind(item: UiMacroTrackerWater, holder: BaseAdapterDelegate.BindingViewHolder<ItemMacroTrackerWaterBinding>) = with(holder.binding) {
        setupWaterDetails(item)
        setupSwipeLayout(item)
        setupCardView(cardView, item.isFirst, item.isLast)
        setupLayout(
            rootLayout = rootLayout,
            cardView = cardView,
            backgroundCardLayout = backgroundCardLayout,
            itemIsFirst = item.isFirst,
            itemIsLast = item.isLast
        )
        // The add action sends OnAddWaterClicked with no item, and isLast is passed along so the
        // helper can decide how the button appears.
        setupAddMealButton(addButton, item.isLast) { addEvent(OnAddWaterClicked) }
    }

    private fun ItemMacroTrackerWaterBinding.setupWaterDetails(item: UiMacroTrackerWater) {
        // The "0.0" pattern always prints exactly one decimal, and Locale.US forces a dot
        // separator. For example, 8f becomes "8.0", and 12.25f becomes "12.2" because the default
        // rounding is half-even.
        val df = DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US))

        // The unit text follows after a space, for example "8.0 " plus the oz_unit string.
        amount.text = "${df.format(item.amount)} ${getString(R.string.oz_unit)}"
        servingSize.text = item.servingSize
        waterDetailsLayout.setOnClickListener { addEvent(OnItemClicked(item)) }
        image.setImageDrawable(getDrawable(item.container.selectorDrawable))
    }

    private fun ItemMacroTrackerWaterBinding.setupSwipeLayout(item: UiMacroTrackerWater) {
        // Closes a row that may have been left swiped open when this holder showed another item.
        swipeLayout.close(true)
        actionDelete.setOnClickListener {
            addEvent(OnDeleteButtonClicked(item))
        }
        // The long-press menu offers the same delete action as the swipe button, and both send
        // OnDeleteButtonClicked for the bound item.
        waterDetailsLayout.setOnLongClickListener {
            PopupMenuCreator.create(
                context = context,
                anchorView = waterDetailsLayout,
                items = listOf(
                    PopupMenuCreator.PopupMenuItem(R.string.delete, R.drawable.ic_delete)
                ),
                iconTint = R.color.colorPrimary
            ) {
                when (it) {
                    // Only index 0 is handled, matching the single Delete entry in items.
                    0 -> {
                        addEvent(OnDeleteButtonClicked(item))
                    }
                }
            }
            // Returning true consumes the long click under the Android listener
            // contract.
            return@setOnLongClickListener true
        }
    }

}
