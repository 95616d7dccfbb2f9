/*
 * Shows one meal header row in a delegate list, with the meal name and its calorie and macro
 * totals. Tapping the more icon opens a two-entry popup menu. The chosen entry becomes an event
 * that carries the bound item.
 */
package com.velrodor.base.ui.delegates.macrotracker.mealheader

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrodor.R
import com.velrodor.base.extension.context
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.base.ui.view.nutrientgroup.model.Nutrients
import com.velrodor.base.util.PopupMenuCreator
import com.velrodor.databinding.ItemMacroTrackerMealHeaderBinding

/**
 * Both class references go to the base class, which ties UiMacroTrackerMealHeader items and
 * MacroTrackerMealHeaderDelegateEvent events to this delegate.
 */
class MacroTrackerMealHeaderDelegate : EventAdapterDelegate<UiMacroTrackerMealHeader, MacroTrackerMealHeaderDelegateEvent, ItemMacroTrackerMealHeaderBinding>(
    UiMacroTrackerMealHeader::class,
    MacroTrackerMealHeaderDelegateEvent::class
) {

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ItemMacroTrackerMealHeaderBinding {
        return ItemMacroTrackerMealHeaderBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * Runs on every bind, and setOnClickListener replaces the earlier listener, so a recycled
     * row's menu reports the item bound most recently.
     */
    override fun bind(item: UiMacroTrackerMealHeader, holder: BaseAdapterDelegate.BindingViewHolder<ItemMacroTrackerMealHeaderBinding>) {
        with(holder.binding) {
            title.setText(item.mealType.mealName)
            // The values are passed by position in the order calories, net carbs, fat, protein,
            // not in the field order of the item.
            nutrientsGroup.nutrients = Nutrients(item.calories, item.netCarbs, item.fat, item.protein)
            moreIcon.setOnClickListener {
                PopupMenuCreator.create(
                    context = context,
                    anchorView = moreIcon,
                    items = listOf(
                        PopupMenuCreator.PopupMenuItem(R.string.move_or_copy_group),
                        PopupMenuCreator.PopupMenuItem(R.string.save_to_my_groups)
                    ),
                    style = R.style.SortPopupMenuStyle
                ) { which ->
                    // Positions follow the order of the menu items above
                    when (which) {
                        // When no branch matches, no event is added, so only positions 0 and 1
                        // have an effect.
                        0 -> addEvent(MacroTrackerMealHeaderDelegateEvent.OnMoveOrCopyGroupClicked(item))
                        1 -> addEvent(MacroTrackerMealHeaderDelegateEvent.OnSaveToMyGroupsClicked(item))
                    }
                }
            }
        }
    }

}
