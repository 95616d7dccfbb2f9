/*
 * Binds a UiMealGroup to a row showing its name, an optional serving size, an image, calories and
 * macros, and an optional add button. When a blur hash is present, the image loads with a
 * placeholder decoded from it. The title gets a verified badge and dialog when the group's source
 * qualifies. Taps on the row and on the add button become OnGroupClick and OnAddClick events.
 */
package com.velrodor.base.ui.delegates.group

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.velrodor.R
import com.velrodor.base.extension.context
import com.velrodor.base.extension.formatWithTheGramUnit
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.loadImage
import com.velrodor.base.ui.delegates.recipes.VerifiedRecipe
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.base.util.BlurHashDecoder
import com.velrodor.databinding.ItemGroupBinding
import kotlin.math.roundToInt

class MealGroupDelegate : EventAdapterDelegate<UiMealGroup, MealGroupDelegateEvent, ItemGroupBinding>(
    UiMealGroup::class, MealGroupDelegateEvent::class
) {

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
        ItemGroupBinding.inflate(inflater, parent, attachToParent)

    override fun bind(item: UiMealGroup, holder: BaseAdapterDelegate.BindingViewHolder<ItemGroupBinding>): Unit = with(holder.binding) {
        addIcon.isVisible = item.showAddButton
        // A null or blank serving size hides the view instead of showing an empty label; the else
        // branch is needed because a recycled holder may still have it visible.
        if (!item.servingSize.isNullOrBlank()) {
            servingsSize.text = item.servingSize
            servingsSize.isVisible = true
        } else {
            servingsSize.isVisible = false
        }

        setupTitle(binding = this, item = item)
        // The blur hash is decoded into a square bitmap whose sides are the image_short_recipe
        // dimension and passed to loadImage as the placeholder; when blurHash is null, the elvis
        // branch loads the URL alone.
        item.blurHash?.let { hash ->
            val blurredImage = BitmapDrawable(
                context.resources, BlurHashDecoder.decode(
                    blurHash = hash, width = getDimenPixel(R.dimen.image_short_recipe), height = getDimenPixel(R.dimen.image_short_recipe)
                )
            )
            image.loadImage(url = item.image, blurHash = blurredImage)
        } ?: image.loadImage(url = item.image)

        // As on recipe rows: calories a whole number, the others with the gram unit.
        calories.text = item.nutri.calories.roundToInt().toString()
        netCarbs.text = item.nutri.netCarbs.formatWithTheGramUnit()
        fat.text = item.nutri.fat.formatWithTheGramUnit()
        protein.text = item.nutri.protein.formatWithTheGramUnit()

        root.setOnClickListener {
            addEvent(MealGroupDelegateEvent.OnGroupClick(item))
        }
        // The add icon itself travels in the event as its anchor view.
        addIcon.setOnClickListener {
            addEvent(MealGroupDelegateEvent.OnAddClick(item, addIcon))
        }
    }

    private fun setupTitle(binding: ItemGroupBinding, item: UiMealGroup): Unit = with(binding) {
        title.text = item.name
        // The badge and listener are cleared first, so a recycled row without a source shows no
        // badge and opens no dialog.
        title.setCompoundDrawables(null, null, null, null)
        title.setOnClickListener(null)
        // Even a null listener makes the title clickable; unclickable, a tap on it reaches the row.
        title.isClickable = false
        // Only groups with a source can get the badge; a missing editable flag is passed as false.
        item.source?.let { source ->
            val isVerifiedRecipe = VerifiedRecipe.isVerifiedRecipe(source = source, editable = item.editable ?: false)
            val verifyRecipeImage = if (isVerifiedRecipe) {
                VerifiedRecipe.getVerifiedRecipeImage(title)
            } else {
                null
            }
            title.setCompoundDrawables(null, null, verifyRecipeImage, null)
            if (isVerifiedRecipe) {
                title.setOnClickListener {
                    VerifiedRecipe.showVerifiedRecipeDialog(title.context)
                }
            } else {
                title.setOnClickListener(null)
            }
        }
    }
}
