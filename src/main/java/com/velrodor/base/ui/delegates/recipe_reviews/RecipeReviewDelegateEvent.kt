/*
 * Events a single review row emits: a reply tap carries the review id, and a link tap carries the
 * link string.
 */
package com.velrodor.base.ui.delegates.recipe_reviews

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class RecipeReviewDelegateEvent : DelegateEvent {
    data class OnReplyClicked(val id: Long) : RecipeReviewDelegateEvent()
    data class OnLinkClicked(val link: String) : RecipeReviewDelegateEvent()
}
