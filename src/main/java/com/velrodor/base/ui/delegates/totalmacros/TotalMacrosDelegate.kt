/*
 * Renders a UiTotalMacros row into an ItemTotalMacrosBinding list item: inflateView creates the
 * binding, then bind copies the name and four preformatted macro strings into text views. It also
 * picks the background and a per-value text color from the item's boolean flags. Exceeded values
 * show in deep orange and the others in purple.
 */
package com.velrodor.base.ui.delegates.totalmacros

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.TypeBoundAdapterDelegate
import com.velrodor.databinding.ItemTotalMacrosBinding

class TotalMacrosDelegate : TypeBoundAdapterDelegate<UiTotalMacros, ItemTotalMacrosBinding>(
    UiTotalMacros::class
) {
    /**
     * attachToParent is passed unchanged to the generated binding's inflate.
     */
    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ItemTotalMacrosBinding {
        return ItemTotalMacrosBinding.inflate(inflater, parent, attachToParent)
    }
    /**
     * Both branches of every check set a color, so a reused holder never keeps the background or
     * text colors of an item bound to it earlier.
     */
    override fun bind(item: UiTotalMacros, holder: BaseAdapterDelegate.BindingViewHolder<ItemTotalMacrosBinding>) {
        holder.binding.name.text = item.name
        holder.binding.calories.text = item.calories
        holder.binding.fat.text = item.fat
        holder.binding.protein.text = item.protein
        holder.binding.netCarbs.text = item.netCarbs
        // The transparent flag clears the background; otherwise the row gets colorPrimaryLight.
        if (item.hasTransparentBackground)
            holder.binding.root.setBackgroundColor(Color.TRANSPARENT)
        else
            holder.binding.root.setBackgroundColor(holder.binding.getColor(R.color.colorPrimaryLight))
        // The four exceeded flags are checked independently: with only fatWereExceeded true, fat
        // turns orange and calories, protein and netCarbs stay purple.
        if (item.caloriesWereExceeded)
            holder.binding.calories.setTextColor(holder.binding.getColor(R.color.deep_orange_a400))
        else
            holder.binding.calories.setTextColor(holder.binding.getColor(R.color.purple_900))
        if (item.fatWereExceeded)
            holder.binding.fat.setTextColor(holder.binding.getColor(R.color.deep_orange_a400))
        else
            holder.binding.fat.setTextColor(holder.binding.getColor(R.color.purple_900))
        if (item.proteinWereExceeded)
            holder.binding.protein.setTextColor(holder.binding.getColor(R.color.deep_orange_a400))
        else
            holder.binding.protein.setTextColor(holder.binding.getColor(R.color.purple_900))
        if (item.netCarbsWereExceeded)
            holder.binding.netCarbs.setTextColor(holder.binding.getColor(R.color.deep_orange_a400))
        else
            holder.binding.netCarbs.setTextColor(holder.binding.getColor(R.color.purple_900))
    }
}
