/*
 * Turns a UiProductCategory into an ItemProductCategoryBinding row for an event-emitting list
 * delegate: inflateView creates the binding, and bind fills in the name, selection icon and image,
 * then makes a click report the item as an OnItemClicked event.
 */
package com.velrodor.base.ui.delegates.productcategory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.velrodor.R
import com.velrodor.base.extension.loadImage
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.ItemProductCategoryBinding

class ProductCategoryDelegate :
    EventAdapterDelegate<UiProductCategory, ProductCategoryDelegateEvent, ItemProductCategoryBinding>(
        UiProductCategory::class,
        ProductCategoryDelegateEvent::class
    ) {

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemProductCategoryBinding {
        return ItemProductCategoryBinding.inflate(inflater, parent, attachToParent)
    }

    override fun bind(
        item: UiProductCategory,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemProductCategoryBinding>
    ) {
        with(holder.binding) {
            name.text = item.name
            // Setting isVisible to false makes the icon GONE, so an unselected row reserves no
            // space for it.
            iconSelected.isVisible = item.isSelected
            image.loadImage(item.categoryImageUrl, R.drawable.ic_question_mark)
            // The listener is replaced on every bind so the lambda holds the item just bound, not
            // one from an earlier bind of this holder.
            root.setOnClickListener {
                addEvent(ProductCategoryDelegateEvent.OnItemClicked(item))
            }
        }
    }
}
