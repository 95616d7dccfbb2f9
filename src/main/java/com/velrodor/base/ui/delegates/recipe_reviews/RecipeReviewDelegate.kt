/*
 * Binds one review row into a card showing the name, a reformatted date, an optional rating, HTML
 * content with clickable links, a moderation badge and a details button. The review type decides
 * the button's label, what tapping it does and the card's size or indentation. A link tap is both
 * emitted as a delegate event and passed to the optional callback. A reply tap is only an event,
 * and a details tap only goes to the callback.
 */
package com.velrodor.base.ui.delegates.recipe_reviews

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.velrodor.R
import com.velrodor.base.extension.dpToPx
import com.velrodor.base.extension.context
import com.velrodor.base.extension.getDimenPixel
import com.velrodor.base.extension.getString
import com.velrodor.base.extension.updateMargin
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.base.util.html.HtmlParser
import com.velrodor.databinding.ItemRecipeReviewBinding
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.util.Locale

/**
 * Both callbacks may be null. Then link taps still emit events, but details taps do nothing.
 */
class RecipeReviewDelegate(
    private val onDetailsClicked: ((Long) -> Unit)? = null,
    private val onLinkClicked: ((String) -> Unit)? = null
) : EventAdapterDelegate<UiRecipeReview, RecipeReviewDelegateEvent, ItemRecipeReviewBinding>(
    UiRecipeReview::class, RecipeReviewDelegateEvent::class
) {

    enum class RecipeReviewType {
        RECIPE_DETAILS, RATINGS_AND_REVIEWS
    }

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ) = ItemRecipeReviewBinding.inflate(inflater, parent, attachToParent)

    override fun bind(
        item: UiRecipeReview,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemRecipeReviewBinding>
    ) {
        val binding = holder.binding
        with(binding) {
            name.text = item.name
            // The stored date must match "yyyy-MM-dd HH:mm:ss" or parsing throws. For example,
            // "2021-03-05 14:20:00" is shown as the US medium date "Mar 5, 2021".
            date.text =
                DateTime.parse(item.date, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"))
                    .toString(DateTimeFormat.mediumDate().withLocale(Locale.US))
            // The rating is only assigned when present, so a recycled view may keep an old value;
            // the next line hides the bar in that case.
            item.rating?.let { ratingBar.rating = it.toFloat() }
            ratingBar.isVisible = item.rating != null
            content.apply {
                // The click lambda receives the tapped link string and reports it through both
                // channels on every tap.
                val content = HtmlParser.getSpannableReview(item.content) {
                    addEvent(RecipeReviewDelegateEvent.OnLinkClicked(it))
                    onLinkClicked?.invoke(it)
                }
                // Without this movement method the link spans would not receive taps.
                movementMethod = LinkMovementMethod.getInstance()
                setLinkTextColor(resources.getColor(R.color.colorPrimary, null))
                setText(content, TextView.BufferType.SPANNABLE)
            }
            isAwaitingModeration.isVisible = item.isAwaitingModeration
            // Any other type leaves the details button, its listener and the margins as the
            // recycled view last had them.
            when (item.recipeReviewType) {
                RecipeReviewType.RECIPE_DETAILS -> {
                    details.text = details.getString(R.string.more)
                    details.setOnClickListener { onDetailsClicked?.invoke(item.itemId) }
                    // The card gets fresh LinearLayout params that keep its width and fix its
                    // height at 201dp. The margins are set afterwards, on the new params.
                    rootMaterialCard.layoutParams = LinearLayout.LayoutParams(
                        rootMaterialCard.layoutParams.width, dpToPx(binding.context, 201)
                    )
                    val margin = dpToPx(binding.context, 3)
                    rootMaterialCard.updateMargin(margin, margin, margin, margin)
                }
                RecipeReviewType.RATINGS_AND_REVIEWS -> {
                    // Replies are offered only below thread depth 5, so a review at depth 5 or
                    // deeper loses its reply button.
                    details.isGone = item.thread >= 5
                    details.text = details.getString(R.string.reply)
                    details.setOnClickListener {
                        addEvent(RecipeReviewDelegateEvent.OnReplyClicked(item.itemId))
                    }
                    // The left margin grows with thread depth. At thread 2 it is margin_12 + 2 ×
                    // margin_24 pixels. The bottom margin is not passed here.
                    root.updateMargin(
                        left = getDimenPixel(R.dimen.margin_12) + (item.thread * getDimenPixel(
                            R.dimen.margin_24
                        )), top = getDimenPixel(R.dimen.margin_12), right = getDimenPixel(R.dimen.margin_12)
                    )
                }
                else -> {
                }
            }
        }
    }
}
