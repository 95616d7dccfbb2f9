/*
 * Binds one product row in edit mode, where the row offers delete and category-change actions
 * instead of a checkbox. bind picks a layout builder from item.purchased, and that builder fills a
 * single two-line text view with the name and the quantity. bind then sets the progress bar, the
 * tinted background and the category image, and wires three click listeners that emit
 * UiProductEditModeDelegateEvent values through addEvent. The category icon and the drop-down icon
 * send the same select-category event, so either one opens category selection for the item.
 */
package com.velrodor.base.ui.delegates.product

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat

import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.context
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.getDrawable
import com.velrodor.base.extension.loadImage
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.base.util.CustomTypefaceSpan
import com.velrodor.databinding.ItemProductEditModeBinding

/**
 * Handles UiProductEditMode items and emits UiProductEditModeDelegateEvent values.
 */
class ProductEditModeDelegate :
    EventAdapterDelegate<UiProductEditMode, UiProductEditModeDelegateEvent, ItemProductEditModeBinding>(
        type = UiProductEditMode::class,
        eventType = UiProductEditModeDelegateEvent::class
    ) {
    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ) = ItemProductEditModeBinding.inflate(inflater, parent, attachToParent)

    override fun bind(
        item: UiProductEditMode,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemProductEditModeBinding>
    ) {
        val binding = holder.binding
        with(binding) {
            if (item.purchased) {
                createPurchasedProductLayout(this, item)
            } else {
                createNotPurchasedProductLayout(this, item)
            }

            // INVISIBLE rather than GONE keeps the progress bar's space reserved, so the row does
            // not shift.
            with(item.updateIsInProgress) {
                if (this) progressBar.visibility = View.VISIBLE
                else if (!this) progressBar.visibility = View.INVISIBLE
            }

            setBackground(binding.root, item.purchased)

            with(binding.categoryIcon) {
                // Passes the item's category URL, which may be null, along with a question-mark
                // drawable for loadImage to use.
                loadImage(
                    item.categoryImageUrl,
                    R.drawable.ic_question_mark
                )
            }

            // The whole item is sent so the receiver can tell which row to delete.
            binding.deleteIcon.setOnClickListener {
                addEvent(UiProductEditModeDelegateEvent.OnDeleteItemClicked(item))
            }
            binding.categoryIcon.setOnClickListener {
                addEvent(UiProductEditModeDelegateEvent.OnSelectCategoryIconClicked(item))
            }
            // Same event as the category icon, giving the row two tap targets for choosing a
            // category.
            binding.dropDownIcon.setOnClickListener {
                addEvent(UiProductEditModeDelegateEvent.OnSelectCategoryIconClicked(item))
            }
        }
    }

    /**
     * Builds an unstruck two-line text in grey_800: the name, a newline, then the quantity in a
     * smaller font.
     */
    private fun createNotPurchasedProductLayout(
        binding: ItemProductEditModeBinding,
        item: UiProductEditMode
    ) {
        // getFont returns a nullable Typeface, and !! makes a null result throw here instead of
        // leaving the quantity unstyled.
        val infoIconFont = ResourcesCompat.getFont(binding.context, R.font.open_sans_regular)!!
        with(binding) {
            with(nameAndQuantity) {
                text = SpannedString(SpannableStringBuilder().apply {
                    append(item.name)
                    // The newline puts the quantity on the second line of the same TextView.
                    append("\n")
                    val spans: Array<out Any> =
                        arrayOf(
                            CustomTypefaceSpan(
                                infoIconFont
                            ),
                            AbsoluteSizeSpan(
                                binding.getDimenPixel(R.dimen.text_size_13)
                            )
                        )
                    // For name "Milk" and quantity "1 l", start is 5, so both spans cover [5, 8),
                    // leaving the name at its normal size.
                    val start = length
                    append(item.amountWithUnit)
                    spans.forEach {
                        setSpan(it, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                })
                setTextColor(binding.getColor(R.color.grey_800))
            }
        }
    }

    /**
     * Builds the same two-line text as the unpurchased layout, but the name and the quantity are
     * each struck through and colored with colorOnSurface.
     */
    private fun createPurchasedProductLayout(
        binding: ItemProductEditModeBinding,
        item: UiProductEditMode
    ) {
        val infoIconFont = ResourcesCompat.getFont(binding.context, R.font.open_sans_regular)!!

        with(binding) {
            with(nameAndQuantity) {
                text = SpannedString(SpannableStringBuilder().apply {
                    val spans: Array<out Any> =
                        arrayOf(
                            StrikethroughSpan()
                        )
                    // The name's strikethrough stops before the newline; for "Milk" it covers [0,
                    // 4).
                    val start = length
                    append(item.name)
                    spans.forEach {
                        setSpan(it, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    append("\n")
                    val lastSpan: Array<out Any> =
                        arrayOf(
                            CustomTypefaceSpan(
                                infoIconFont
                            ),
                            AbsoluteSizeSpan(
                                binding.getDimenPixel(R.dimen.text_size_13)
                            ),
                            StrikethroughSpan()
                        )
                    // Measured after the newline, so the font, the 13 size and the strikethrough
                    // apply only to the quantity.
                    val secondStart = length
                    append(item.amountWithUnit)
                    lastSpan.forEach {
                        setSpan(it, secondStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                })
                setTextColor(binding.getColor(R.color.colorOnSurface))
            }
        }
    }

    /**
     * Tints the rounded background grey_50 for purchased rows and white otherwise, then sets it as
     * the row background.
     */
    private fun setBackground(
        itemRoot : View,
        productIsPurchased: Boolean,
    ) {
        val backgroundDrawable =
            itemRoot.getDrawable(R.drawable.background_rounded_6dp)
        backgroundDrawable
            .setTint(
                itemRoot.getColor(
                    if (productIsPurchased) R.color.grey_50
                    else R.color.white
                )
            )
        itemRoot.background = backgroundDrawable
    }
}
