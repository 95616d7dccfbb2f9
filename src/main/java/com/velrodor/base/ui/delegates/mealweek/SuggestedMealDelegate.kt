/*
 * Binds the suggested-meal row that sits below a recipe in the nested list, sets its margins and
 * forwards presses of its pre-fill button to the onClicked callback.
 */
package com.velrodor.base.ui.delegates.mealweek

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrodor.R
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.updateMargin
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.TypeBoundAdapterDelegate
import com.velrodor.databinding.ItemSuggestedMealBinding

class SuggestedMealDelegate : TypeBoundAdapterDelegate<UiSuggestedMeal, ItemSuggestedMealBinding>(
    UiSuggestedMeal::class
) {

    /**
     * This stays null until the owner sets it, and a press with no callback set does nothing.
     */
    var onClicked: ((suggestedMeal: UiSuggestedMeal) -> Unit)? = null

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemSuggestedMealBinding {
        return ItemSuggestedMealBinding.inflate(inflater, parent, attachToParent)
    }

    override fun bind(
        item: UiSuggestedMeal,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemSuggestedMealBinding>
    ) = holder.binding.run {
        // Margins are set again on every bind from a dimension resource, so reused views keep the
        // same spacing.
        updateMargin(0, getDimenPixel(R.dimen.recipe_suggested_margin), 0, 0)
        preFillButton.setOnClickListener {
            onClicked?.invoke(item)
        }
    }
}
