/*
 * Renders an empty meal slot as a list row showing either a clickable add-meal prompt or a
 * drag-and-drop hint naming the meal type. bind reads a UiMealEmptySection's flags to choose the
 * text, icon and click handling, then the background shape, top margin and tint, and forwards
 * clicks to the MealEmptySectionEvents given at construction.
 */
package com.velrodor.base.ui.delegates.mealemptysection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.getDrawable
import com.velrodor.base.extension.getString
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.TypeBoundAdapterDelegate
import com.velrodor.databinding.ItemMealEmptySectionBinding

class MealEmptySectionDelegate(
    private val mealEmptySectionEvents: MealEmptySectionEvents,
) :
    TypeBoundAdapterDelegate<UiMealEmptySection, ItemMealEmptySectionBinding>(
        UiMealEmptySection::class
    ) {
    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean,
    ): ItemMealEmptySectionBinding =
        ItemMealEmptySectionBinding.inflate(inflater, parent, attachToParent)

    override fun bind(
        item: UiMealEmptySection,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemMealEmptySectionBinding>,
    ) {
        holder.binding.run {
            // Both branches set the icon, listener and text, so nothing from an earlier bind of
            // the same holder carries over.
            if (item.addMealIconIsVisible) {
                val iconSize = addMeal.getDimenPixel(R.dimen.add_meal_icon_size)
                // setCompoundDrawables uses the drawable's own bounds, so they are set first to a
                // square the size of the dimension resource.
                val icon = addMeal.getDrawable(R.drawable.ic_add_meal)
                icon.setBounds(0, 0, iconSize, iconSize)

                addMeal.setCompoundDrawables(null, null, null, icon)
                // The listener captures this item, so the callback gets the values from the latest
                // bind.
                addMeal.setOnClickListener {
                    mealEmptySectionEvents.onAddMealClicked(item)
                }
                addMeal.text = addMeal.getString(R.string.add_meal)
            } else {
                addMeal.setCompoundDrawables(null, null, null, null)
                addMeal.setOnClickListener(null)
                addMeal.text = addMeal.getString(
                    R.string.drag_and_drop_here,
                    addMeal.getString(item.mealType.mealName)
                )
            }

            // A row after a meal gets the bottom-rounded shape and no top gap, and any other row
            // gets a fully rounded shape with a top margin of 6.
            val bg =
                if (item.isAfterMeal) R.drawable.background_rounded_bottom else R.drawable.background_rounded
            val topMargin =
                if (item.isAfterMeal) 0 else 6
            secondLayout.background = getDrawable(bg)
            secondLayout.setMargins(top = topMargin)

            if (item.itemIsDragging) {
                secondLayout.background.setTint(secondLayout.getColor(R.color.colorPrimary))
                addMeal.setTextColor(addMeal.context.getColor(R.color.white))
            } else {
                secondLayout.background.setTint(secondLayout.getColor(R.color.grey_200))
                addMeal.setTextColor(addMeal.context.getColor(R.color.grey_900))
            }
        }
    }

    /**
     * Only non-null arguments change a margin, and the others keep their values; if the layout
     * params are of any other type, nothing changes.
     */
    private fun View.setMargins(
        left: Int? = null,
        top: Int? = null,
        right: Int? = null,
        bottom: Int? = null,
    ) {
        if (layoutParams is LinearLayout.LayoutParams) {
            val params = layoutParams as LinearLayout.LayoutParams
            left?.run { params.leftMargin = this }
            top?.run { params.topMargin = this }
            right?.run { params.rightMargin = this }
            bottom?.run { params.bottomMargin = this }
            // Assigning layoutParams back makes the view request a new layout with the changed
            // margins.
            layoutParams = params
        }
    }

}
