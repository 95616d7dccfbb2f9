/*
 * Binds a block that holds a nested list of reviews plus "leave review" and "see all" buttons. On
 * each bind it builds a new inner adapter around a RecipeReviewDelegate. The inner delegate's
 * details and link callbacks are turned into this delegate's own events, so observers of the block
 * get RecipeReviewsDelegateEvent values. Button taps become data-free events.
 */
package com.velrodor.base.ui.delegates.recipe_reviews

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrodor.base.ui.list.base.BaseAdapterDelegate
import com.velrodor.base.ui.list.base.BaseListAdapter
import com.velrodor.base.ui.list.delegate.EventAdapterDelegate
import com.velrodor.databinding.ItemRecipeReviewsBinding

class RecipeReviewsDelegate :
    EventAdapterDelegate<UiRecipeReviews, RecipeReviewsDelegateEvent, ItemRecipeReviewsBinding>(
        UiRecipeReviews::class, RecipeReviewsDelegateEvent::class
    ) {

    override fun inflateView(
        inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean
    ) = ItemRecipeReviewsBinding.inflate(inflater, parent, attachToParent)

    override fun bind(
        item: UiRecipeReviews, holder: BaseAdapterDelegate.BindingViewHolder<ItemRecipeReviewsBinding>
    ) {
        val binding = holder.binding
        with(binding) {
            recyclerView.apply {
                setHasFixedSize(true)
                // The first callback receives a review id and the second a link string. The
                // adapter and its delegate are recreated on every bind and filled with
                // item.reviews.
                adapter = BaseListAdapter(RecipeReviewDelegate({
                    addEvent(RecipeReviewsDelegateEvent.OnDetailsClicked(it))
                }, {
                    addEvent(RecipeReviewsDelegateEvent.OnLinkClicked(it))
                })).apply { submitList(item.reviews) }
            }
            leaveReview.setOnClickListener {
                addEvent(RecipeReviewsDelegateEvent.OnLeaveReviewOrQuestionClicked)
            }
            seeAll.setOnClickListener { addEvent(RecipeReviewsDelegateEvent.OnSeeAllClicked) }
        }
    }
}
