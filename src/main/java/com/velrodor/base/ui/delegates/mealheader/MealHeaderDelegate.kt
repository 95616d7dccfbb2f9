/*
 * Binds a meal group header row, showing the name, calories, and gram-formatted fat, protein and
 * net carbs from a UiMealHeader. Its overflow icon opens a popup with two actions, and the chosen
 * action is passed with the bound item to the MealHeaderEvents given at construction.
 */
package com.velrodor.base.ui.delegates.mealheader

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrodor.R
import com.velrodor.base.extension.formatWithTheGramUnit
import com.velrodor.base.extension.context
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.TypeBoundAdapterDelegate
import com.velrodor.base.util.PopupMenuCreator
import com.velrodor.databinding.ItemMealHeaderBinding

class MealHeaderDelegate(
    val mealHeaderEvents: MealHeaderEvents,
) :
    TypeBoundAdapterDelegate<UiMealHeader, ItemMealHeaderBinding>(UiMealHeader::class) {
    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean,
    ): ItemMealHeaderBinding = ItemMealHeaderBinding.inflate(inflater, parent, attachToParent)

    override fun bind(item: UiMealHeader, holder: BaseAdapterDelegate.BindingViewHolder<ItemMealHeaderBinding>) {
        holder.binding.run {
            title.text = item.name

            // Calories are an Int, so they are shown as plain digits with no unit.
            calories.text = "${item.calories}"
            fat.text = item.fat.formatWithTheGramUnit()
            protein.text = item.protein.formatWithTheGramUnit()
            netCarbs.text = item.carbs.formatWithTheGramUnit()

            // Each bind replaces the click listener, so the popup acts on the item last bound to
            // this row.
            moreIcon.setOnClickListener {
                PopupMenuCreator.create(
                    context = context,
                    anchorView = moreIcon,
                    items = listOf(
                        PopupMenuCreator.PopupMenuItem(R.string.move_or_copy_group),
                        PopupMenuCreator.PopupMenuItem(R.string.save_to_my_groups)
                    ),
                    style = R.style.SortPopupMenuStyle,
                ) { id ->
                    when (id) {
                        // Id 0 goes to move-or-copy and id 1 to save-to-groups; any other id does
                        // nothing.
                        0 -> mealHeaderEvents.onMoveOrCopyGroupClicked(item)
                        1 -> mealHeaderEvents.onSaveToMyGroupsClicked(item)
                    }
                }
            }
        }
    }
}
