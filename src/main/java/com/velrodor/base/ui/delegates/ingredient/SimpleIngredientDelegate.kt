/*
 * Displays a UiSimpleIngredient as a list row and reports taps as SimpleIngredientDelegateEvent
 * values through addEvent. inflateView creates the row binding, and bind fills it for one item.
 * Each bind sets fresh click listeners that capture the current item, so a recycled row reports
 * the item it now shows.
 */
package com.velrodor.base.ui.delegates.ingredient

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.velrodor.R
import com.velrodor.base.extension.loadImage
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.ItemSimpleIngredientBinding

class SimpleIngredientDelegate : EventAdapterDelegate<UiSimpleIngredient,
        SimpleIngredientDelegateEvent, ItemSimpleIngredientBinding>(
    UiSimpleIngredient::class,
    SimpleIngredientDelegateEvent::class
) {
    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemSimpleIngredientBinding =
        ItemSimpleIngredientBinding.inflate(
            inflater,
            parent,
            attachToParent
        )

    override fun bind(
        item: UiSimpleIngredient,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemSimpleIngredientBinding>
    ) = with(holder.binding) {
        name.text = item.name

        // The click listener below is set even when the icon is hidden, because a view that is not
        // visible gets no taps.
        addProductIcon.isVisible = item.addProductIsVisible
        addProductIcon.setOnClickListener {
            addEvent(SimpleIngredientDelegateEvent.OnAddProductIconClicked(item))
        }

        // Without a category image, a placeholder icon is shown instead
        when (item.categoryImageUrl.isNullOrBlank()) {
            true -> categoryImage.setImageResource(R.drawable.ic_question_mark)
            false -> categoryImage.loadImage(item.categoryImageUrl)
        }

        // A tap anywhere on the row that no child handles is sent as OnItemClicked.
        root.setOnClickListener {
            addEvent(SimpleIngredientDelegateEvent.OnItemClicked(item))
        }
    }
}
