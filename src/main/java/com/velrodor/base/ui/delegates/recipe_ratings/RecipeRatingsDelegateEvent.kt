/*
 * Ratings row events; one data-free case, so a singleton object.
 */
package com.velrodor.base.ui.delegates.recipe_ratings

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class RecipeRatingsDelegateEvent : DelegateEvent {
    object OnLeaveReviewOrQuestionClicked : RecipeRatingsDelegateEvent()
}
