/*
 * Binds each StoryItem to a page showing its image, title and description. Items flagged with
 * setImageMargin get side margins from R.dimen.margin_54 and FIT_CENTER scaling. Other items get
 * zero margins and their own noMarginScaleType, or FIT_XY when that is null.
 */
package com.velrodor.base.ui.view.story

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.velrodor.R
import com.velrodor.base.extension.context
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.updateMargin
import com.velrodor.databinding.ItemStorySubscriptionBinding

class StoryAdapter(private val imageList: List<StoryItem>) :
    RecyclerView.Adapter<StoryAdapter.StoryViewHolder>() {

    inner class StoryViewHolder(val binding: ItemStorySubscriptionBinding) :
        RecyclerView.ViewHolder(binding.root) {
            fun bind(item: StoryItem) {
                binding.apply {
                    imageSliderSub.setImageResource(item.image)
                    if (item.setImageMargin) {
                        val margin = getDimenPixel(R.dimen.margin_54)
                        imageSliderSub.updateMargin(left = margin, right = margin)
                        imageSliderSub.scaleType = ImageView.ScaleType.FIT_CENTER
                    } else{
                        // Margins are reset explicitly because a recycled holder may still carry
                        // the margins of an earlier item that had them.
                        imageSliderSub.updateMargin(left = 0, right = 0)
                        if (item.noMarginScaleType != null) {
                            imageSliderSub.scaleType = item.noMarginScaleType
                        } else {
                            imageSliderSub.scaleType = ImageView.ScaleType.FIT_XY
                        }
                    }
                    title.text = context.getString(item.title)
                    description.text = context.getString(item.description)
                }
            }
        }

    override fun getItemCount(): Int = imageList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        // Not attached to the parent here; RecyclerView attaches item views itself.
        val binding = ItemStorySubscriptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return StoryViewHolder(binding)
    }

    /**
     * The position stays within imageList because the count comes from its size.
     */
    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) = holder.bind(imageList[position])
}
