/*
 * Events the review block emits: see-all and leave-review taps carry no data, while link and
 * details taps forward a row's link string or review id.
 */
package com.velrodor.base.ui.delegates.recipe_reviews

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class RecipeReviewsDelegateEvent : DelegateEvent {
    object OnSeeAllClicked : RecipeReviewsDelegateEvent()
    object OnLeaveReviewOrQuestionClicked : RecipeReviewsDelegateEvent()
    data class OnLinkClicked(val link: String) : RecipeReviewsDelegateEvent()
    data class OnDetailsClicked(val reviewId: Long) : RecipeReviewsDelegateEvent()
}
