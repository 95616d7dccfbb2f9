/*
 * Binds one recipe category tile, a circular image with a title, and passes taps to the onClicked
 * callback given at construction. If the item has a blur hash, the hash is decoded to a square
 * bitmap of size image_category_recipe. That bitmap is wrapped in a circular RoundedBitmapDrawable
 * and handed to loadCircleImage together with the image. Without a blur hash, loadCircleImage
 * receives only the image.
 */
package com.velrodor.base.ui.delegates.categorybyheadings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.velrodor.R
import com.velrodor.base.extension.context
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.loadCircleImage
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.TypeBoundAdapterDelegate
import com.velrodor.base.util.BlurHashDecoder
import com.velrodor.databinding.ItemRecipeCategoryBinding

class RecipeCategoryDelegate(
    private val onClicked: (UiRecipeCategory) -> Unit
) :
    TypeBoundAdapterDelegate<UiRecipeCategory, ItemRecipeCategoryBinding>(UiRecipeCategory::class) {

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemRecipeCategoryBinding {
        return ItemRecipeCategoryBinding.inflate(inflater, parent, attachToParent)
    }

    override fun bind(
        item: UiRecipeCategory,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemRecipeCategoryBinding>
    ) {
        with(holder.binding) {
            item.blurHash?.let {
                // Width and height use the same dimension, so the bitmap is square and isCircular
                // clips it to a full circle rather than an oval.
                val bitmap = BlurHashDecoder.decode(
                    it,
                    getDimenPixel(R.dimen.image_category_recipe),
                    getDimenPixel(R.dimen.image_category_recipe)
                )

                val circularBitmapDrawable =
                    RoundedBitmapDrawableFactory.create(context.resources, bitmap).apply {
                        isCircular = true
                    }

                image.loadCircleImage(item.image, circularBitmapDrawable)
            } ?: image.loadCircleImage(item.image)

            title.text = item.title

            // The callback receives the item captured at this bind. CategoryHeadingDelegate turns
            // it into OnRecipeCategoryClicked.
            root.setOnClickListener {
                onClicked.invoke(item)
            }
        }
    }
}
