/*
 * Turns a UiProductHeader into a section header row that raises no events: inflateView creates the
 * ItemProductHeaderBinding, and bind sets the title, the image, a grey_500 background and a top
 * margin chosen from the item's position.
 */
package com.velrodor.base.ui.delegates.productheader

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.loadImage
import com.velrodor.base.extension.updateMargin
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.TypeBoundAdapterDelegate
import com.velrodor.databinding.ItemProductHeaderBinding

class ProductHeaderDelegate :
    TypeBoundAdapterDelegate<UiProductHeader, ItemProductHeaderBinding>(UiProductHeader::class) {

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemProductHeaderBinding {
        return ItemProductHeaderBinding.inflate(inflater, parent, attachToParent)
    }

    override fun bind(
        item: UiProductHeader,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemProductHeaderBinding>
    ) {
        with(holder.binding) {
            title.text = item.title
            image.loadImage(item.categoryImageUrl, R.drawable.ic_question_mark)
            root.setBackgroundColor(getColor(R.color.grey_500))

            // The first header gets a top margin of zero so it sits at the top of the list, and
            // every later header gets margin_12, which sets it apart from the rows above it.
            updateMargin(top = if (item.isFirst) 0 else getDimenPixel(R.dimen.margin_12))
        }
    }
}
