/*
 * Binds a UiMacros item to four tracker views for calories, fat, protein and net carbs. Each
 * tracker gets its current value, an optional maximum, a label string and its own background and
 * indicator colour pair.
 */
package com.velrodor.base.ui.delegates.macros

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrodor.R
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.TypeBoundAdapterDelegate
import com.velrodor.databinding.ItemMacrosHeaderBinding

class MacrosDelegate : TypeBoundAdapterDelegate<UiMacros, ItemMacrosHeaderBinding>(UiMacros::class) {
    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
        ItemMacrosHeaderBinding.inflate(inflater, parent, attachToParent)

    /**
     * Every bind sets the value and both colours on all four trackers, so a recycled holder keeps
     * nothing from its previous item.
     */
    override fun bind(item: UiMacros, holder: BaseAdapterDelegate.BindingViewHolder<ItemMacrosHeaderBinding>) {
        with(holder.binding) {
            caloriesTracker.apply {
                // Calories passes null as the last argument, where the three other trackers pass
                // the create_recipe_unit_g string.
                setupValue(item.caloriesValue, item.caloriesMaxValue, R.string.calories, null)
                setupBackgroundColor(R.color.white)
                setupIndicatorColor(R.color.grey_800)
            }

            fatTracker.apply {
                setupValue(
                    item.fatValue,
                    item.fatMaxValue,
                    R.string.fat,
                    R.string.create_recipe_unit_g
                )
                setupBackgroundColor(R.color.pink_50)
                setupIndicatorColor(R.color.pink_a200)
            }

            proteinTracker.apply {
                setupValue(
                    item.proteinValue,
                    item.proteinMaxValue,
                    R.string.protein,
                    R.string.create_recipe_unit_g
                )
                setupBackgroundColor(R.color.cyan_50)
                setupIndicatorColor(R.color.cyan_400)
            }

            netCarbsTracker.apply {
                setupValue(
                    item.carbsValue,
                    item.carbsMaxValue,
                    R.string.net_carbs,
                    R.string.create_recipe_unit_g
                )
                setupBackgroundColor(R.color.lime_50)
                // Net carbs uses the theme's colorPrimaryDark as its indicator instead of a named
                // palette colour like the other trackers.
                setupIndicatorColor(R.color.colorPrimaryDark)
            }
        }
    }
}
