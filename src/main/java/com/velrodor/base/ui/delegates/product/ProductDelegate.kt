/*
 * Binds one shopping-list product row and reports taps as ProductDelegateEvent values through
 * addEvent. bind builds a drawable and a font once, then hands them to one of two layout builders
 * chosen by item.purchased. Each builder fills the name text, with an optional recipe icon, and
 * the quantity text as styled spans, then sets the checkbox and trolley tint. After the builder
 * returns, bind sets the background, progress bar, trolley visibility and click listeners.
 * Listeners that bind sets after the builder runs take the place of any the builder put on the
 * same view.
 */
package com.velrodor.base.ui.delegates.product

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ImageSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velrodor.R
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.getDrawable
import com.velrodor.base.extension.getFont
import com.velrodor.base.ui.delegates.product.ProductDelegateEvent.OnInfoIconClicked
import com.velrodor.base.ui.delegates.product.ProductDelegateEvent.OnProductSelected
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.base.util.CustomTypefaceSpan
import com.velrodor.databinding.ItemProductBinding

/**
 * Handles UiProduct items and emits ProductDelegateEvent values.
 */
class ProductDelegate :
    EventAdapterDelegate<UiProduct, ProductDelegateEvent, ItemProductBinding>(
        UiProduct::class,
        ProductDelegateEvent::class
    ) {
    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ) = ItemProductBinding.inflate(inflater, parent, attachToParent)

    override fun bind(
        item: UiProduct,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemProductBinding>
    ) {
        val binding = holder.binding
        // Fetched once per bind and passed to whichever layout builder runs, where it styles the
        // quantity text.
        val infoIconFont = binding.getFont(R.font.open_sans_regular)
        val infoIcon = binding.getDrawable(R.drawable.ic_info).apply {
            // ImageSpan sizes itself from the drawable's bounds, so without these bounds the icon
            // would take no space in the text.
            val size = binding.getDimenPixel(R.dimen.info_icon_size)
            setBounds(0, 0, size, size)
        }
        with(binding) {
            // Purchased rows get struck-through text and a checked box; others get plain text and
            // an unchecked box.
            if (item.purchased) {
                createPurchasedProductLayout(this, infoIconFont, infoIcon, item)
            } else {
                createNotPurchasedProductLayout(this, infoIconFont, infoIcon, item)
            }
            setBackground(root, item.purchased)
            // INVISIBLE rather than GONE keeps the progress bar's space, so the row layout does
            // not shift while an update runs.
            item.updateIsInProgress.run {
                if (this) progressBar.visibility = View.VISIBLE
                else if (!this) progressBar.visibility = View.INVISIBLE
            }
            // A null, empty or whitespace-only link hides the trolley and takes it out of the
            // layout.
            trolleyIcon.visibility =
                if (item.linkToBuyProduct.isNullOrBlank()) View.GONE else View.VISIBLE

            // The event carries the item id together with the link, whose type still allows null.
            trolleyIcon.setOnClickListener {
                addEvent(
                    ProductDelegateEvent.OnTrolleyIconClicked(
                        item.itemId,
                        item.linkToBuyProduct
                    )
                )
            }
            // This listener is set after the layout builder runs, so the root ends up with it in
            // both purchased and not-purchased rows.
            root.setOnClickListener {
                with(binding) {
                    // The checkbox flips at once as visual feedback; the next bind sets it again
                    // from item.purchased.
                    checkbox.isChecked = !checkbox.isChecked
                    addEvent(OnProductSelected(item))
                }
            }
        }
    }

    /**
     * Builds the unchecked row: plain grey name with an optional info icon, and a smaller quantity
     * line in the given font.
     */
    private fun createNotPurchasedProductLayout(
        binding: ItemProductBinding,
        infoIconFont: Typeface,
        infoIcon: Drawable,
        item: UiProduct
    ) {
        // mutate() lets the tint apply to this drawable alone instead of every drawable sharing
        // its state.
        val unTintedDrawable = infoIcon.mutate()
        unTintedDrawable.setTint(binding.getColor(R.color.grey_800))

        with(binding) {
            with(name) {
                text = SpannedString(SpannableStringBuilder().apply {
                    append(item.name)
                    // A non-breaking space before the icon keeps it on the same line as the last
                    // word of the name.
                    append("\u00A0")
                    // Info icon is shown only when the product has recipes.
                    if (!item.recipes.isNullOrEmpty()) {
                        // The span covers exactly the one space appended next; for a name "Milk"
                        // the text is "Milk" plus a non-breaking space (length 5), so the span is
                        // [5, 6).
                        val imageSpan = ImageSpan(infoIcon, ImageSpan.ALIGN_BASELINE)
                        val start = length
                        append(" ")
                        setSpan(imageSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                })
                setTextColor(getColor(R.color.grey_800))
                // The whole name view sends the event, including when there are no recipes, in
                // which case recipes is null or empty.
                setOnClickListener {
                    addEvent(OnInfoIconClicked(item.recipes))
                }
            }
            with(quantity) {
                text = SpannedString(SpannableStringBuilder().apply {
                    val typeFaceSpan = CustomTypefaceSpan(
                        infoIconFont
                    )
                    val sizeSpan = AbsoluteSizeSpan(
                        quantity.getDimenPixel(R.dimen.text_size_13)
                    )

                    val spans: Array<out Any> =
                        arrayOf(
                            typeFaceSpan,
                            sizeSpan
                        )
                    // start is 0 on the empty builder, so both spans cover all of amountWithUnit.
                    val start = length
                    append(item.amountWithUnit)
                    spans.forEach {
                        setSpan(it, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }

                })
                setTextColor(getColor(R.color.grey_800))
            }
            // Set on every bind because a reused row view may still show the previous item's
            // state.
            checkbox.isChecked = false
            trolleyIcon.imageTintList = ColorStateList.valueOf(binding.getColor(R.color.colorPrimary))
        }
    }

    /**
     * Builds the checked row: the name and quantity are struck through and colored with
     * colorOnSurface.
     */
    private fun createPurchasedProductLayout(
        binding: ItemProductBinding,
        infoIconFont: Typeface,
        infoIcon: Drawable,
        item: UiProduct
    ) {
        val unTintedDrawable = infoIcon.mutate()
        unTintedDrawable.setTint(binding.getColor(R.color.colorOnSurface))
        with(binding) {
            with(name) {
                text = SpannedString(SpannableStringBuilder().apply {
                    val spans: Array<out Any> = arrayOf(
                        StrikethroughSpan()
                    )
                    // The strikethrough covers only the name; for "Milk" it spans [0, 4) and
                    // leaves out the non-breaking space and the icon.
                    val start = length
                    append(item.name)
                    spans.forEach {
                        setSpan(it, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    append("\u00A0")
                    // Info icon is shown only when the product has recipes.
                    if (!item.recipes.isNullOrEmpty()) {
                        val imageSpan = ImageSpan(infoIcon, ImageSpan.ALIGN_BASELINE)
                        val infoStart = length
                        append(" ")
                        setSpan(imageSpan, infoStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                })

                setTextColor(getColor(R.color.colorOnSurface))
                setOnClickListener {
                    addEvent(OnInfoIconClicked(item.recipes))
                }
            }
            with(quantity) {
                text = SpannedString(SpannableStringBuilder().apply {
                    val typeFaceSpan = CustomTypefaceSpan(
                        infoIconFont
                    )
                    val sizeSpan = AbsoluteSizeSpan(
                        quantity.getDimenPixel(R.dimen.text_size_13)
                    )

                    // Unlike the unchecked row, the quantity also gets a strikethrough, along with
                    // the font and the 13 size.
                    val spans: Array<out Any> =
                        arrayOf(
                            typeFaceSpan,
                            sizeSpan,
                            StrikethroughSpan()
                        )
                    val start = length
                    append(item.amountWithUnit)
                    spans.forEach {
                        setSpan(it, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }

                })
                setTextColor(getColor(R.color.colorOnSurface))
            }
            checkbox.isChecked = true
            root.setOnClickListener {
                addEvent(OnInfoIconClicked(item.recipes))
            }
            trolleyIcon.imageTintList = ColorStateList.valueOf(binding.getColor(R.color.colorOnSurface))
        }
    }

    /**
     * Tints the rounded background grey_50 for purchased rows and white otherwise, then sets it as
     * the row background.
     */
    private fun setBackground(
        itemRoot: View,
        productIsPurchased: Boolean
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
