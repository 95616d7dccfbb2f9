/*
 * Draws a UiInfoCard as a card with a title, optional linked content, an optional title icon,
 * colours chosen by card type, a top margin and an optional button. bind runs five setup steps on
 * the same binding. On every path, each step sets the view properties it owns, so a recycled card
 * shows the new item rather than leftovers from the previous one. The only outgoing event is the
 * button tap, which goes to the optional AttentionEvents listener given to the constructor.
 */
package com.velrodor.base.ui.delegates.mymacros.infocard

import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getDimen
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.getDrawable
import com.velrodor.base.extension.getFont
import com.velrodor.base.extension.getString
import com.velrodor.base.extension.updateMargin
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.TypeBoundAdapterDelegate
import com.velrodor.databinding.ItemInfoCardBinding

class InfoCardDelegate(
    private val attentionEvents: AttentionEvents?
) : TypeBoundAdapterDelegate<UiInfoCard, ItemInfoCardBinding>(
    UiInfoCard::class
) {

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemInfoCardBinding {
        return ItemInfoCardBinding.inflate(
            inflater, parent, attachToParent
        )
    }

    override fun bind(
        item: UiInfoCard,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemInfoCardBinding>
    ) {
        val binding = holder.binding

        setupTitle(binding, item)
        setupContent(binding, item)
        setupIcon(binding, item)
        setupBackgroundAndTextsColor(binding, item)
        setupCalculateMyMacrosButton(binding, item)
    }

    private fun setupContent(binding: ItemInfoCardBinding, item: UiInfoCard) {
        with(binding) {
            // When content is null the view is only hidden, and its other properties keep whatever
            // the last bind set. This is harmless because the view is GONE.
            item.content?.let {
                content.visibility = View.VISIBLE
                // LinkMovementMethod lets clickable spans inside the content respond to taps.
                content.movementMethod = LinkMovementMethod.getInstance()
                content.text = item.content
                // COMPLEX_UNIT_PX makes the resolved dimension count as raw pixels, so it is not
                // scaled a second time as sp.
                content.setTextSize(TypedValue.COMPLEX_UNIT_PX, content.getDimen(item.contentTextSize))
                content.typeface = content.getFont(item.contentFont)
            } ?: kotlin.run {
                content.visibility = View.GONE
            }
        }
    }

    private fun setupTitle(binding: ItemInfoCardBinding, item: UiInfoCard) {
        with(binding) {
            title.text = title.getString(item.title)
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, title.getDimen(item.titleTextSize))
            title.typeface = title.getFont(item.titleFont)
        }
    }

    private fun setupCalculateMyMacrosButton(binding: ItemInfoCardBinding, item: UiInfoCard) {
        with(binding.calculateMyMacros) {
            visibility = if (item.calculateMyMacrosButtonIsVisible) View.VISIBLE else View.GONE
            // The listener is set again on every bind. If attentionEvents is null, tapping the
            // button does nothing.
            setOnClickListener { attentionEvents?.onCalculateMyMacrosClicked() }
        }
    }

    private fun setupBackgroundAndTextsColor(binding: ItemInfoCardBinding, item: UiInfoCard) {
        with(binding) {
            when (item.infoCardType) {
                InfoCardType.NORMAL -> {
                    setBackgroundColor(root, R.color.grey_50)
                    setTextsColor(this, R.color.grey_900)
                }
                InfoCardType.ERROR -> {
                    setBackgroundColor(root, R.color.orange_50)
                    setTextsColor(this, R.color.deep_orange_a400)
                }
            }

            // A null marginTop falls back to margin_12. Otherwise marginTop is the dimension
            // resource whose pixel size becomes the top margin.
            if (item.marginTop == null) {
                root.updateMargin(
                    top = getDimenPixel(R.dimen.margin_12)
                )
            } else {
                root.updateMargin(
                    top = getDimenPixel(item.marginTop)
                )
            }
        }
    }

    private fun setBackgroundColor(view: View, @ColorRes backgroundColor: Int) {
        val bg = view.getDrawable(R.drawable.background_rounded_6dp)
        // mutate() comes before tinting so the tint changes only this view's copy of the rounded
        // background and not the state it shares with other views that use the same drawable.
        bg?.mutate()?.setTint(view.getColor(backgroundColor))
        view.background = bg
    }

    private fun setTextsColor(binding: ItemInfoCardBinding, @ColorRes textColor: Int) {
        with(binding) {
            content.setTextColor(getColor(textColor))
            title.setTextColor(getColor(textColor))
        }
    }

    private fun setupIcon(binding: ItemInfoCardBinding, item: UiInfoCard) {
        with(binding.title) {
            item.titleIcon?.let {
                val drawable = getDrawable(item.titleIcon)

                // setCompoundDrawables draws the icon with its own bounds, so the bounds are set
                // here to a square of info_card_icon_size on each side.
                drawable?.setBounds(
                    0,
                    0,
                    getDimenPixel(R.dimen.info_card_icon_size),
                    getDimenPixel(R.dimen.info_card_icon_size)
                )

                setCompoundDrawables(
                    drawable,
                    null,
                    null,
                    null
                )
            } ?: setCompoundDrawables(null, null, null, null)
        }
    }

    /**
     * Receives taps on the calculate-my-macros button from every card bound by this delegate.
     */
    interface AttentionEvents {
        fun onCalculateMyMacrosClicked()
    }

}
