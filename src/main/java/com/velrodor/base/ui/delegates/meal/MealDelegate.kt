/*
 * Renders one UiMeal as a list row. It sets the title, with a verified or customized badge and a
 * matching dialog on tap. It shows the serving size and loads the meal image, using a blurhash
 * placeholder when one is given. It fills either the group or the single nutrition block and
 * toggles the leftover label, the clear icon and the add button. Taps on clear and add are passed
 * out as MealDelegateEvent values through addEvent.
 */
package com.velrodor.base.ui.delegates.meal

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.velrodor.R
import com.velrodor.base.extension.formatWithTheGramUnit
import com.velrodor.base.extension.context
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.loadImage
import com.velrodor.base.extension.updateMargin
import com.velrodor.base.ui.delegates.recipes.VerifiedRecipe
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.base.util.BlurHashDecoder
import com.velrodor.databinding.ItemMealBinding

/**
 * The two class arguments give the item type this delegate binds and the event type it emits.
 */
class MealDelegate : EventAdapterDelegate<UiMeal, MealDelegateEvent, ItemMealBinding>(
    UiMeal::class,
    MealDelegateEvent::class,
) {
    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean,
    ): ItemMealBinding {
        return ItemMealBinding.inflate(inflater, parent, attachToParent)
    }

    override fun bind(item: UiMeal, holder: BaseAdapterDelegate.BindingViewHolder<ItemMealBinding>) {
        with(holder.binding) {
            title.text = item.name

            // verified text image
            val isVerified = VerifiedRecipe.isVerifiedRecipe(item.source, item.editable)
            val isCustomized = VerifiedRecipe.isCustomizedRecipe(item.isCustomized, item.editable, item.source)
            // Verified is checked before customized, so an item that passes both checks gets the
            // verified badge. The click listener below uses the same order, so badge and dialog
            // always match.
            val image =
                if (isVerified) {
                    VerifiedRecipe.getVerifiedRecipeImage(title)
                } else if (isCustomized) {
                    VerifiedRecipe.getCustomizedRecipeImage(title)
                } else {
                    null
                }

            // The badge goes in the end slot. Passing null clears a badge left over from an item
            // this holder showed before.
            title.setCompoundDrawables(null, null, image, null)

            if (isVerified) {
                title.setOnClickListener { VerifiedRecipe.showVerifiedRecipeDialog(title.context) }
            } else if (isCustomized) {
                title.setOnClickListener { VerifiedRecipe.showCustomizedRecipeDialog(title.context) }
            } else {
                // Removing the listener stops a reused row from opening the dialog of an earlier
                // item.
                title.setOnClickListener(null)
            }

            // The label is hidden when the value is null, empty or only whitespace. The text still
            // falls back to an empty string, so no stale value stays behind.
            servingsSize.isVisible = item.servingSize.isNullOrBlank().not()
            servingsSize.text = (item.servingSize ?: "")
            if (item.blurHash != null) {
                // The hash is decoded to a square, image_short_recipe pixels on each side, and
                // shown while the URL loads.
                val placeholderDrawable =
                    BitmapDrawable(
                        context.resources,
                        BlurHashDecoder.decode(
                            item.blurHash,
                            getDimenPixel(R.dimen.image_short_recipe),
                            getDimenPixel(R.dimen.image_short_recipe),
                        ),
                    )
                mealImage.loadImage(item.imageUrl, placeholderDrawable)
            } else {
                mealImage.loadImage(item.imageUrl)
            }
            // Exactly one of the two nutrition blocks is visible. Calories show as a plain number,
            // and the other values get the gram unit.
            if (item.isForGroup) {
                nutriSectionGroup.isVisible = true
                nutriSection.isVisible = false
                caloriesGroup.text = item.calories.toString()
                netCarbsGroup.text = item.netCarbs.formatWithTheGramUnit()
                fatGroup.text = item.fat.formatWithTheGramUnit()
                proteinGroup.text = item.protein.formatWithTheGramUnit()
            } else {
                nutriSectionGroup.isVisible = false
                nutriSection.isVisible = true
                calories.text = item.calories.toString()
                netCarbs.text = item.netCarbs.formatWithTheGramUnit()
                fat.text = item.fat.formatWithTheGramUnit()
                protein.text = item.protein.formatWithTheGramUnit()
            }
            leftoversTextView.isVisible = item.isLeftover
            clearIcon.isVisible = item.isDeletable
            clearIcon.setOnClickListener {
                addEvent(MealDelegateEvent.OnClearIconClicked(item))
            }
            // Only the last row shows the add button.
            addMeal.isVisible = item.isLast
            addMeal.setOnClickListener {
                addEvent(MealDelegateEvent.OnAddMealClicked)
            }
            // Non-last rows are reset to 0, so a reused former last row loses the extra bottom
            // margin.
            root.updateMargin(bottom = if (item.isLast) getDimenPixel(R.dimen.margin_6) else 0)
        }
    }
}
