/*
 * Binds the recipe ratings summary row. The delegate accepts UiRecipeRatings items and can emit
 * RecipeRatingsDelegateEvent values. bind writes the rounded average, a locale-formatted rating
 * count, five per-star progress bars and the review button, whose click is passed on through
 * addEvent rather than handled here.
 */
package com.velrodor.base.ui.delegates.recipe_ratings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.buildSpannedString
import com.velrodor.R
import com.velrodor.base.extension.getString
import com.velrodor.base.extension.round
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.ItemRecipeRatingsBinding
import java.text.NumberFormat

class RecipeRatingsDelegate :
    EventAdapterDelegate<UiRecipeRatings, RecipeRatingsDelegateEvent, ItemRecipeRatingsBinding>(
        UiRecipeRatings::class,
        RecipeRatingsDelegateEvent::class
    ) {
    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemRecipeRatingsBinding {
        return ItemRecipeRatingsBinding.inflate(inflater, parent, attachToParent)
    }

    override fun bind(
        item: UiRecipeRatings,
        holder: BaseAdapterDelegate.BindingViewHolder<ItemRecipeRatingsBinding>
    ) {
        with(holder.binding) {
            ratingValue.text = item.averageRatings.round(1).toString()
            // The count uses the default locale's number format, so 12345 becomes "12,345" under a
            // US locale; a space and the ratings string resource follow.
            numberOfRatings.text = buildSpannedString {
                append(NumberFormat.getNumberInstance().format(item.totalRatings))
                append(" ")
                append(getString(R.string.ratings))
            }
            // Percents go straight to setProgress; nothing here clamps them or checks that they
            // sum to 100.
            fiveStarsIndicator.setProgress(item.fiveStarsPercent)
            fourStarsIndicator.setProgress(item.fourStarsPercent)
            threeStarsIndicator.setProgress(item.threeStarsPercent)
            twoStarsIndicator.setProgress(item.twoStarsPercent)
            oneStarIndicator.setProgress(item.oneStarPercent)

            // GONE rather than INVISIBLE, so a hidden button takes no layout space.
            leaveReview.visibility = if (item.leaveReviewButtonIsVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The listener is replaced on every bind and sends a fixed event object, so the
            // receiver cannot tell which item was clicked.
            leaveReview.setOnClickListener {
                addEvent(RecipeRatingsDelegateEvent.OnLeaveReviewOrQuestionClicked)
            }
        }
    }
}
