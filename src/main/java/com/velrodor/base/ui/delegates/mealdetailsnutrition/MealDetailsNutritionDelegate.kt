/*
 * Binds a UiMealDetailsNutrition row: bind copies name and value into text views, then styles the
 * row from the item's optional fields. Background, top margin and icon tint are each set whether
 * or not the field is present, with fixed defaults when it is null.
 */
package com.velrodor.base.ui.delegates.mealdetailsnutrition

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.updateMargin
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.TypeBoundAdapterDelegate
import com.velrodor.databinding.ItemMealDetailsNutritionBinding

class MealDetailsNutritionDelegate :
    TypeBoundAdapterDelegate<UiMealDetailsNutrition, ItemMealDetailsNutritionBinding>(
        UiMealDetailsNutrition::class
    ) {

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemMealDetailsNutritionBinding =
        ItemMealDetailsNutritionBinding.inflate(inflater, parent, attachToParent)

    override fun bind(
        item: UiMealDetailsNutrition,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemMealDetailsNutritionBinding>
    ) {
        holder.binding.run {
            name.text = item.name
            value.text = item.value

            // Both branches set a colour, so a reused row never keeps the previous item's
            // background.
            if (item.hasTransparentBackground) {
                root.setBackgroundColor(Color.TRANSPARENT)
            } else {
                root.setBackgroundColor(getColor(R.color.colorPrimaryLight))
            }

            // A null marginTop resets the top margin to 0; otherwise the dimen resource id is
            // converted to pixels by getDimenPixel.
            if (item.marginTop == null) {
                updateMargin(top = 0)
            } else {
                updateMargin(top = getDimenPixel(item.marginTop))
            }

            image.run {
                setImageResource(item.image)
                // A null imageColor falls back to grey_800, so the tint is always replaced rather
                // than left over from an earlier bind.
                imageTintList = ColorStateList.valueOf(
                    if (item.imageColor != null) {
                        context.getColor(item.imageColor)
                    } else {
                        context.getColor(R.color.grey_800)
                    }
                )
            }
        }
    }
}
