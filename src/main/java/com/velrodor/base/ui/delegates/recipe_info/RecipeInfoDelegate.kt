/*
 * Binds one recipe summary row in a delegate-driven list. The delegate is tied to UiRecipeInfo
 * items and inflates ItemRecipeInfoBinding; bind copies the title, serving size, calories, macros
 * and image into it. It also gives the title a trailing badge chosen from the item's source,
 * editable and isCustomized flags.
 */
package com.velrodor.base.ui.delegates.recipe_info

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrodor.base.extension.formatWithTheGramUnit
import com.velrodor.base.extension.loadRoundedRightSideCornersImage
import com.velrodor.base.ui.delegates.recipes.VerifiedRecipe
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.TypeBoundAdapterDelegate
import com.velrodor.databinding.ItemRecipeInfoBinding

class RecipeInfoDelegate :
    TypeBoundAdapterDelegate<UiRecipeInfo, ItemRecipeInfoBinding>(UiRecipeInfo::class) {
    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemRecipeInfoBinding {
        return ItemRecipeInfoBinding.inflate(inflater, parent, attachToParent)
    }

    override fun bind(
        item: UiRecipeInfo,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemRecipeInfoBinding>
    ) {
        with(holder.binding) {
            title.text = item.title

            val isVerifiedRecipe =
                VerifiedRecipe.isVerifiedRecipe(item.source, item.editable)
            val isCustomizedRecipe = VerifiedRecipe.isCustomizedRecipe(
                item.isCustomized,
                item.editable,
                item.source
            )
            // Verified is tested first, so an item that passes both checks shows only the verified
            // badge; an item that passes neither gets null.
            val drawable = when {
                isVerifiedRecipe -> VerifiedRecipe.getVerifiedRecipeImage(title)
                isCustomizedRecipe -> VerifiedRecipe.getCustomizedRecipeImage(title)
                else -> null
            }

            // The badge is set on every bind, including null, so a recycled row does not keep the
            // badge from its previous item; it goes in the right slot.
            title.setCompoundDrawables(
                null,
                null,
                drawable,
                null
            )

            servingSize.text = item.servingSize
            // Calories use plain Int.toString with no grouping or unit, unlike the macro values
            // below.
            calories.text = item.calories.toString()
            netCarbs.text = item.netCarbs.formatWithTheGramUnit()
            fat.text = item.fat.formatWithTheGramUnit()
            protein.text = item.protein.formatWithTheGramUnit()
            image.loadRoundedRightSideCornersImage(item.image)
        }
    }
}
